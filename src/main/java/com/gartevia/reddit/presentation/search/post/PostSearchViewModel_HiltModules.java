/*
 * Pairs PostSearchViewModel with two hooks: an abstract method that exposes it as an androidx
 * ViewModel, and a key method returning its fully qualified class name.
 */
package com.gartevia.reddit.presentation.search.post;

import androidx.lifecycle.ViewModel;

public final class PostSearchViewModel_HiltModules {
  private PostSearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PostSearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Must match the class's real package and name; renaming either without updating this string
      // leaves the key stale.
      return "com.gartevia.reddit.presentation.search.post.PostSearchViewModel";
    }
  }
}
