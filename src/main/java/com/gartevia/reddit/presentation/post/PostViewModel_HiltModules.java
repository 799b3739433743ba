/*
 * Groups two nested helpers for PostViewModel: BindsModule declares an abstract binds method
 * returning it as a ViewModel, and KeyModule returns its qualified class name as a literal string.
 */
package com.gartevia.reddit.presentation.post;

import androidx.lifecycle.ViewModel;

public final class PostViewModel_HiltModules {
  private PostViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PostViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.post.PostViewModel";
    }
  }
}
