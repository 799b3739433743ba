/*
 * The abstract binds method returns MeCommentViewModel as its ViewModel supertype with no body to
 * run, and KeyModule.provide() returns that view model's fully qualified class name, unchanged
 * between calls.
 */
package com.gartevia.reddit.presentation.home.me.comments;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for MeCommentViewModel; the class is not meant to be
 * instantiated.
 */
public final class MeCommentViewModel_HiltModules {
  private MeCommentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MeCommentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.home.me.comments.MeCommentViewModel";
    }
  }
}
