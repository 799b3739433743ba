/*
 * Pairs NoLoginCommunityListViewModel with two nested helpers: BindsModule declares an abstract
 * binds method returning it as a ViewModel, and KeyModule returns the class's qualified name as a
 * plain string literal that does not follow renames.
 */
package com.gartevia.reddit.presentation.home.mysub;

import androidx.lifecycle.ViewModel;

public final class NoLoginCommunityListViewModel_HiltModules {
  private NoLoginCommunityListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NoLoginCommunityListViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.mysub.NoLoginCommunityListViewModel";
    }
  }
}
