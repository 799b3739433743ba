package com.gartevia.reddit.presentation.home;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Serves HomeViewModel's key as a javax.inject Provider: get() and the static provide() both
 * return KeyModule.provide() after a null check, which would throw NullPointerException with the
 * fixed message.
 */
public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always the same instance, created when the nested holder class is first used; class
    // initialization makes that creation happen exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(HomeViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final HomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
