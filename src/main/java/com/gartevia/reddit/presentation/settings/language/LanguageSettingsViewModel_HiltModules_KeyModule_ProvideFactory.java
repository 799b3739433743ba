/*
 * Offers the KeyModule class-name string as a javax.inject Provider. get() and the static
 * provide() both check the value for null, and create() always returns the same stateless
 * instance.
 */
package com.gartevia.reddit.presentation.settings.language;

import java.util.Objects;

import javax.inject.Provider;

public final class LanguageSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LanguageSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * A null from KeyModule.provide() would raise NullPointerException with this message; the
   * current constant is never null.
   */
  public static String provide() {
    String s = LanguageSettingsViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
    return s;
  }

  /**
   * Lazy holder: the JVM runs this class's static initializer once, on first access, so INSTANCE
   * is built exactly once and safely across threads.
   */
  public static final class InstanceHolder {
    private static final LanguageSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageSettingsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static LanguageSettingsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
