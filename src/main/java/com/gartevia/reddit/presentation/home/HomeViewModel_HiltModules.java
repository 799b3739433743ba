/*
 * binds maps HomeViewModel onto its ViewModel supertype through an abstract method with no body,
 * and KeyModule.provide() returns the view model's fully qualified class name as a constant key.
 */
package com.gartevia.reddit.presentation.home;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for HomeViewModel; the class is not meant to be
 * instantiated.
 */
public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.HomeViewModel";
    }
  }
}
