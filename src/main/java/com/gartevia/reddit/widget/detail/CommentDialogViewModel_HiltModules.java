/*
 * Holds two nested holders for CommentDialogViewModel. BindsModule declares an abstract binding
 * from that class to ViewModel. KeyModule returns the class's fully qualified name as a string
 * key, which is written out and not derived from the class.
 */
package com.gartevia.reddit.widget.detail;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for CommentDialogViewModel; the class is not meant to be
 * instantiated.
 */
public final class CommentDialogViewModel_HiltModules {
  private CommentDialogViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CommentDialogViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.widget.detail.CommentDialogViewModel";
    }
  }
}
