/*
 * Holds two nested helpers for MySubViewModel: BindsModule declares an abstract binds method from
 * MySubViewModel to ViewModel, and KeyModule returns the view model's qualified class name as a
 * literal, which must be updated by hand if the class is renamed or moved.
 */
package com.gartevia.reddit.presentation.home.mysub;

import androidx.lifecycle.ViewModel;

public final class MySubViewModel_HiltModules {
  private MySubViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MySubViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.mysub.MySubViewModel";
    }
  }
}
