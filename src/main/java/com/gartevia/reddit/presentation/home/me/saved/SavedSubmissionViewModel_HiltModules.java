/*
 * Groups SavedSubmissionViewModel's module holders. BindsModule declares an abstract binds method
 * that takes the view model as a ViewModel, and KeyModule returns its fully qualified class name
 * as the string key.
 */
package com.gartevia.reddit.presentation.home.me.saved;

import androidx.lifecycle.ViewModel;

public final class SavedSubmissionViewModel_HiltModules {
  private SavedSubmissionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SavedSubmissionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.me.saved.SavedSubmissionViewModel";
    }
  }
}
