/*
 * Exposes CommunitySearchViewModel's string key as a javax.inject.Provider, and create hands out
 * one shared factory instance.
 */
package com.gartevia.reddit.presentation.search.community;

import java.util.Objects;

import javax.inject.Provider;

public final class CommunitySearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Throws NullPointerException with this message if KeyModule.provide returns null. Its literal
    // return value keeps the check from ever failing.
    return Objects.requireNonNull(CommunitySearchViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommunitySearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * INSTANCE is created once, when InstanceHolder is first initialized. The factory holds no
   * fields, so every create call can share it.
   */
  public static final class InstanceHolder {
    private static final CommunitySearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunitySearchViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CommunitySearchViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
