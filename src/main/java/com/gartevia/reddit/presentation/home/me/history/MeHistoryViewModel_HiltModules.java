/*
 * Groups two nested module holders for MeHistoryViewModel. BindsModule declares an abstract binds
 * method that takes the view model as a ViewModel, and KeyModule returns its fully qualified class
 * name as a string key.
 */
package com.gartevia.reddit.presentation.home.me.history;

import androidx.lifecycle.ViewModel;

public final class MeHistoryViewModel_HiltModules {
  private MeHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MeHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.me.history.MeHistoryViewModel";
    }
  }
}
