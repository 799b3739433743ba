/*
 * Builds LanguageSettingsViewModel instances from a single LocalConfig held as a javax.inject
 * Provider; get() fetches the LocalConfig at call time and passes it to newInstance, which invokes
 * the constructor.
 */
package com.gartevia.reddit.presentation.settings.language;

import com.gartevia.reddit.core.config.LocalConfig;

import javax.inject.Provider;

public final class LanguageSettingsViewModel_Factory implements Provider<LanguageSettingsViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  public LanguageSettingsViewModel_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  /**
   * Each call queries the provider again and creates a fresh ViewModel, because no instance is
   * kept by this factory.
   */
  @Override
  public LanguageSettingsViewModel get() {
    return newInstance(localConfigProvider.get());
  }

  public static LanguageSettingsViewModel_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new LanguageSettingsViewModel_Factory(localConfigProvider);
  }

  public static LanguageSettingsViewModel newInstance(LocalConfig localConfig) {
    return new LanguageSettingsViewModel(localConfig);
  }
}
