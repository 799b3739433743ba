/*
 * Builds ThemeSettingsViewModel instances from one LocalConfig wrapped in a javax.inject Provider;
 * get() resolves it at call time and passes it to newInstance, which runs the constructor.
 */
package com.gartevia.reddit.presentation.settings.theme;

import com.gartevia.reddit.core.config.LocalConfig;

import javax.inject.Provider;

public final class ThemeSettingsViewModel_Factory implements Provider<ThemeSettingsViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  public ThemeSettingsViewModel_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  /**
   * No instance is cached, so every call produces a new ViewModel with the LocalConfig the
   * provider returns at that moment.
   */
  @Override
  public ThemeSettingsViewModel get() {
    return newInstance(localConfigProvider.get());
  }

  public static ThemeSettingsViewModel_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new ThemeSettingsViewModel_Factory(localConfigProvider);
  }

  public static ThemeSettingsViewModel newInstance(LocalConfig localConfig) {
    return new ThemeSettingsViewModel(localConfig);
  }
}
