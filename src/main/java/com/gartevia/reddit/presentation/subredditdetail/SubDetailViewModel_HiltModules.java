/*
 * Ties SubDetailViewModel to an androidx ViewModel through the abstract binds method of
 * BindsModule, and to a string key, its fully qualified class name, returned by KeyModule.provide.
 */
package com.gartevia.reddit.presentation.subredditdetail;

import androidx.lifecycle.ViewModel;

public final class SubDetailViewModel_HiltModules {
  private SubDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SubDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.subredditdetail.SubDetailViewModel";
    }
  }
}
