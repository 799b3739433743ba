/*
 * Holder for AuthViewModel's two binding declarations. BindsModule binds the concrete view model
 * as a ViewModel, and KeyModule supplies the string key that binding is registered under.
 */
package com.gartevia.reddit.presentation.auth;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for AuthViewModel; the class is not meant to be
 * instantiated.
 */
public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This exposes AuthViewModel under the ViewModel type.
     */
    public abstract ViewModel binds(AuthViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the fully qualified class name written as a literal string, so moving or renaming
     * the class means changing it here.
     */
    public static String provide() {
      return "com.gartevia.reddit.presentation.auth.AuthViewModel";
    }
  }
}
