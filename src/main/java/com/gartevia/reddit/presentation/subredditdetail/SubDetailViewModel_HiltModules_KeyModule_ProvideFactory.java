/*
 * Serves the SubDetailViewModel key through one shared Provider: create hands back the
 * InstanceHolder singleton, while get and the static provide both call
 * SubDetailViewModel_HiltModules.KeyModule.provide and throw a NullPointerException on a null
 * result.
 */
package com.gartevia.reddit.presentation.subredditdetail;

import java.util.Objects;

import javax.inject.Provider;

public final class SubDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SubDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = SubDetailViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * INSTANCE is created when this holder class is first initialized, which happens on the first
   * instance() call, so all create() calls share that one object.
   */
  public static final class InstanceHolder {
    private static final SubDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SubDetailViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
