/*
 * Holds two nested helpers for LocalPreviewViewModel: BindsModule declares an abstract binds
 * method returning it as a ViewModel, and KeyModule returns its qualified class name as a literal
 * that must be kept in step with the class.
 */
package com.gartevia.reddit.presentation.preview;

import androidx.lifecycle.ViewModel;

public final class LocalPreviewViewModel_HiltModules {
  private LocalPreviewViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LocalPreviewViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.preview.LocalPreviewViewModel";
    }
  }
}
