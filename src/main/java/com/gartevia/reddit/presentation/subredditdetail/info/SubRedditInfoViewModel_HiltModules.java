/*
 * Pairs two holders for SubRedditInfoViewModel: KeyModule yields a string key, and BindsModule
 * declares how the view model is exposed as an androidx ViewModel.
 */
package com.gartevia.reddit.presentation.subredditdetail.info;

import androidx.lifecycle.ViewModel;

public final class SubRedditInfoViewModel_HiltModules {
  private SubRedditInfoViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name, written as a literal.
      return "com.gartevia.reddit.presentation.subredditdetail.info.SubRedditInfoViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SubRedditInfoViewModel vm);
  }
}
