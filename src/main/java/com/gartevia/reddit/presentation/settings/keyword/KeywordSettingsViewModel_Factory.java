/*
 * Builds KeywordSettingsViewModel instances from a single LocalConfig supplied through a
 * javax.inject Provider; get() asks that provider for a LocalConfig and hands it to newInstance,
 * which runs the constructor.
 */
package com.gartevia.reddit.presentation.settings.keyword;

import com.gartevia.reddit.core.config.LocalConfig;

import javax.inject.Provider;

public final class KeywordSettingsViewModel_Factory implements Provider<KeywordSettingsViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  public KeywordSettingsViewModel_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  /**
   * Nothing caches the result, so each call creates a new ViewModel with whatever LocalConfig the
   * provider returns at that moment.
   */
  @Override
  public KeywordSettingsViewModel get() {
    return newInstance(localConfigProvider.get());
  }

  public static KeywordSettingsViewModel_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new KeywordSettingsViewModel_Factory(localConfigProvider);
  }

  public static KeywordSettingsViewModel newInstance(LocalConfig localConfig) {
    return new KeywordSettingsViewModel(localConfig);
  }
}
