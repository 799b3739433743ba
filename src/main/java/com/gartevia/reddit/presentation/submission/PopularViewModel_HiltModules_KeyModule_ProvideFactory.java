/*
 * Exposes the PopularViewModel key through one shared Provider: create returns the InstanceHolder
 * singleton, and both get and the static provide read
 * PopularViewModel_HiltModules.KeyModule.provide and throw a NullPointerException if it returns
 * null.
 */
package com.gartevia.reddit.presentation.submission;

import java.util.Objects;

import javax.inject.Provider;

public final class PopularViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PopularViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = PopularViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * The holder class is initialized only when instance() is first called, so INSTANCE is built
   * once, lazily, under JVM class initialization rules.
   */
  public static final class InstanceHolder {
    private static final PopularViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PopularViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PopularViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
