package com.gartevia.reddit.presentation.home.me;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Serves MeViewModel's key as a javax.inject Provider: get() and the static provide() both return
 * KeyModule.provide() after a null check, which would throw NullPointerException with the fixed
 * message.
 */
public final class MeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance; the nested holder class is initialized on first use, and the
    // JVM runs that initialization once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(MeViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
