package com.gartevia.reddit.widget.post;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for GalleryPickerViewModel; the class is not meant to be
 * instantiated.
 */
public final class GalleryPickerViewModel_HiltModules {
  private GalleryPickerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GalleryPickerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.widget.post.GalleryPickerViewModel";
    }
  }
}
