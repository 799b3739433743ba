/*
 * Two nested holders for MessageViewModel: BindsModule receives the view model and hands it back
 * as a plain ViewModel, and KeyModule returns the class's fully qualified name as its key.
 */
package com.gartevia.reddit.presentation.home.message;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for MessageViewModel; the class is not meant to be
 * instantiated.
 */
public final class MessageViewModel_HiltModules {
  private MessageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MessageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.message.MessageViewModel";
    }
  }
}
