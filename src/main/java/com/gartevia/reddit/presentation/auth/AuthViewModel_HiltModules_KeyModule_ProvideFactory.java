/*
 * Provider for AuthViewModel's string key. Both get() and the static provide() read
 * KeyModule.provide(), and create() returns one shared instance built lazily by InstanceHolder.
 */
package com.gartevia.reddit.presentation.auth;

import java.util.Objects;

import javax.inject.Provider;

public final class AuthViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    // This delegates to the static provide(), so every instance returns the same key.
    return provide();
  }

  public static AuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is loaded on first call, which creates the single instance lazily
    // without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws a NullPointerException with the message only if the key is null, and KeyModule
    // returns a constant.
    return Objects.requireNonNull(AuthViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
