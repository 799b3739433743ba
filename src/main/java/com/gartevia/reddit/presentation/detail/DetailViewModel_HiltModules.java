/*
 * The abstract binds method takes the concrete DetailViewModel and returns it as its ViewModel
 * supertype, with no body to run; KeyModule.provide() returns the view model's fully qualified
 * class name, the same text on every call.
 */
package com.gartevia.reddit.presentation.detail;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for DetailViewModel; the class is not meant to be
 * instantiated.
 */
public final class DetailViewModel_HiltModules {
  private DetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.detail.DetailViewModel";
    }
  }
}
