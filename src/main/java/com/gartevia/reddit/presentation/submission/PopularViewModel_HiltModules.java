/*
 * Pairs PopularViewModel with two nested holders: BindsModule's abstract binds method types it as
 * an androidx ViewModel, and KeyModule.provide returns its fully qualified class name as a key.
 */
package com.gartevia.reddit.presentation.submission;

import androidx.lifecycle.ViewModel;

public final class PopularViewModel_HiltModules {
  private PopularViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PopularViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.submission.PopularViewModel";
    }
  }
}
