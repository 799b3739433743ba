/*
 * Holder for CommunityListViewModel's two binding declarations. BindsModule binds the concrete
 * view model as a ViewModel, and KeyModule supplies the string key it is registered under.
 */
package com.gartevia.reddit.presentation.community;

import androidx.lifecycle.ViewModel;

/**
 * Declares the ViewModel binding and the string key for CommunityListViewModel; the class is not meant to be
 * instantiated.
 */
public final class CommunityListViewModel_HiltModules {
  private CommunityListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This exposes CommunityListViewModel under the ViewModel type.
     */
    public abstract ViewModel binds(CommunityListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the fully qualified class name as a literal string, so it must be changed if the
     * class is moved or renamed.
     */
    public static String provide() {
      return "com.gartevia.reddit.presentation.community.CommunityListViewModel";
    }
  }
}
