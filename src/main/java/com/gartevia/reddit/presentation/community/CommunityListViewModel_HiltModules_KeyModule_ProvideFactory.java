/*
 * Provider for CommunityListViewModel's string key. Both get() and the static provide() read
 * KeyModule.provide(), and create() always returns one shared instance that InstanceHolder builds
 * on first use.
 */
package com.gartevia.reddit.presentation.community;

import java.util.Objects;

import javax.inject.Provider;

public final class CommunityListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    // This delegates to the static provide(), so the instance holds no state.
    return provide();
  }

  public static CommunityListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is loaded on first call, which creates the single instance lazily
    // without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws a NullPointerException with the message only if the key is null, and KeyModule
    // returns a constant, so here it always passes.
    return Objects.requireNonNull(CommunityListViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final CommunityListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunityListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
