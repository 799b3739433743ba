/*
 * Two nested holders for MessageComposeViewModel: BindsModule receives the view model and returns
 * it as a plain ViewModel, while KeyModule returns the class's fully qualified name for use as its
 * key.
 */
package com.gartevia.reddit.presentation.home.message;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for MessageComposeViewModel; the class is not meant to be
 * instantiated.
 */
public final class MessageComposeViewModel_HiltModules {
  private MessageComposeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MessageComposeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.message.MessageComposeViewModel";
    }
  }
}
