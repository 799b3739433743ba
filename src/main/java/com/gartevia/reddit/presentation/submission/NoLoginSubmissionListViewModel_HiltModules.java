/*
 * Gives NoLoginSubmissionListViewModel an abstract binds method that exposes it as an androidx
 * ViewModel, plus KeyModule.provide, which returns the class's fully qualified name as its key
 * string.
 */
package com.gartevia.reddit.presentation.submission;

import androidx.lifecycle.ViewModel;

public final class NoLoginSubmissionListViewModel_HiltModules {
  private NoLoginSubmissionListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NoLoginSubmissionListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.submission.NoLoginSubmissionListViewModel";
    }
  }
}
