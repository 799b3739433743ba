/*
 * The abstract binds method exposes FrontPageParentViewModel as a plain ViewModel with no body to
 * run, and KeyModule.provide() returns that view model's fully qualified class name, the same text
 * on every call.
 */
package com.gartevia.reddit.presentation.home.frontpage;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for FrontPageParentViewModel; the class is not meant to be
 * instantiated.
 */
public final class FrontPageParentViewModel_HiltModules {
  private FrontPageParentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FrontPageParentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.frontpage.FrontPageParentViewModel";
    }
  }
}
