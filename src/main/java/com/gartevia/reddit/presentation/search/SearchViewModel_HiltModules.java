/*
 * Groups two holders for SearchViewModel. BindsModule declares an abstract mapping to ViewModel,
 * and KeyModule returns a string key for it.
 */
package com.gartevia.reddit.presentation.search;

import androidx.lifecycle.ViewModel;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Hand-written literal matching SearchViewModel's qualified name, so it does not follow a
      // rename or move.
      return "com.gartevia.reddit.presentation.search.SearchViewModel";
    }
  }
}
