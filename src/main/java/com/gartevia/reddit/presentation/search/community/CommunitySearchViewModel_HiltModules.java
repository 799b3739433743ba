package com.gartevia.reddit.presentation.search.community;

import androidx.lifecycle.ViewModel;

/**
 * Groups two holders for CommunitySearchViewModel. BindsModule declares an abstract mapping to
 * ViewModel, and KeyModule returns a string key for it.
 */
public final class CommunitySearchViewModel_HiltModules {
  private CommunitySearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CommunitySearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Literal copy of the view model's qualified name, so it is not updated if the class is
      // renamed or moved.
      return "com.gartevia.reddit.presentation.search.community.CommunitySearchViewModel";
    }
  }
}
