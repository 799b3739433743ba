/*
 * Provides the SettingsViewModel key string through Provider<String>. get() and the static
 * provide() both return the value from SettingsViewModel_HiltModules.KeyModule after a null check.
 * create() always returns the single instance held in InstanceHolder.
 */
package com.gartevia.reddit.presentation.settings;

import java.util.Objects;

import javax.inject.Provider;

public final class SettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = SettingsViewModel_HiltModules.KeyModule.provide();
    // A null key stops here with a NullPointerException carrying this message, instead of reaching
    // callers.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Initialized once by the JVM when InstanceHolder is first used, so every create() call
     * returns this same object.
     */
    private static final SettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SettingsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
