/*
 * Two nested holders for MeSubViewModel: BindsModule takes the view model and exposes it as a
 * plain ViewModel, and KeyModule returns the view model's fully qualified class name as its lookup
 * key.
 */
package com.gartevia.reddit.presentation.home.me.sub;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for MeSubViewModel; the class is not meant to be
 * instantiated.
 */
public final class MeSubViewModel_HiltModules {
  private MeSubViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MeSubViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.me.sub.MeSubViewModel";
    }
  }
}
