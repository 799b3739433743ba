/*
 * Provider for SharedViewModel's string key. Both get() and the static provide() read
 * KeyModule.provide(), and create() always returns one shared instance that InstanceHolder builds
 * on first use.
 */
package com.gartevia.reddit.presentation;

import java.util.Objects;

import javax.inject.Provider;

public final class SharedViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    // get() delegates to provide(), so this instance holds no state of its own.
    return provide();
  }

  public static SharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first call, which gives a single, lazily built instance
    // without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws a NullPointerException with the message only if the key is null, and the shown
    // KeyModule always returns a constant.
    return Objects.requireNonNull(SharedViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final SharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
