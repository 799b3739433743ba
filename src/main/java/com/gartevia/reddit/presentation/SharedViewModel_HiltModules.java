/*
 * Holder for SharedViewModel's two binding declarations. BindsModule binds the concrete view model
 * as a ViewModel, and KeyModule supplies the string key it is registered under.
 */
package com.gartevia.reddit.presentation;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for SharedViewModel; the class is not meant to be
 * instantiated.
 */
public final class SharedViewModel_HiltModules {
  private SharedViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This exposes the concrete view model under the ViewModel type.
     */
    public abstract ViewModel binds(SharedViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the class's fully qualified name written as a constant string, so it has to be
     * updated if the class is renamed or moved.
     */
    public static String provide() {
      return "com.gartevia.reddit.presentation.SharedViewModel";
    }
  }
}
