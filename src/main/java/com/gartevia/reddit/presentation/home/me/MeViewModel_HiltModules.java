/*
 * binds hands MeViewModel over as its ViewModel supertype through an abstract method with no body,
 * and KeyModule.provide() returns the view model's fully qualified class name as a fixed key.
 */
package com.gartevia.reddit.presentation.home.me;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for MeViewModel; the class is not meant to be
 * instantiated.
 */
public final class MeViewModel_HiltModules {
  private MeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.me.MeViewModel";
    }
  }
}
