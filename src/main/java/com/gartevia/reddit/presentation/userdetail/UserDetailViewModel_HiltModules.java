/*
 * Pairs two holders for UserDetailViewModel: KeyModule yields a string key, and BindsModule
 * declares how the view model is exposed as an androidx ViewModel.
 */
package com.gartevia.reddit.presentation.userdetail;

import androidx.lifecycle.ViewModel;

public final class UserDetailViewModel_HiltModules {
  private UserDetailViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name, written as a literal.
      return "com.gartevia.reddit.presentation.userdetail.UserDetailViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(UserDetailViewModel vm);
  }
}
