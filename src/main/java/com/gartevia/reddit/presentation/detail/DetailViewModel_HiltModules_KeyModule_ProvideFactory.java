/*
 * Serves DetailViewModel's key as a javax.inject Provider: get() and the static provide() both
 * return KeyModule.provide() after a null check, which would throw NullPointerException with the
 * fixed message.
 */
package com.gartevia.reddit.presentation.detail;

import java.util.Objects;

import javax.inject.Provider;

public final class DetailViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the one instance; the nested holder class is initialized on first use,
    // and the JVM initializes it only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(DetailViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final DetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
