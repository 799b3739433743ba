/*
 * Supplies the KeyModule class-name string through a javax.inject Provider, and both get() and the
 * static provide() null-check it. create() hands out one shared instance, which holds no state of
 * its own.
 */
package com.gartevia.reddit.presentation.settings.keyword;

import java.util.Objects;

import javax.inject.Provider;

public final class KeywordSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static KeywordSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Throws NullPointerException with this message if KeyModule.provide() returns null, which its
   * current constant never does.
   */
  public static String provide() {
    String s = KeywordSettingsViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
    return s;
  }

  /**
   * The JVM initializes this holder once, on first use, so INSTANCE is created lazily and without
   * races.
   */
  public static final class InstanceHolder {
    private static final KeywordSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeywordSettingsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static KeywordSettingsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
