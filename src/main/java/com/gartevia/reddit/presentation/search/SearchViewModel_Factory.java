/*
 * Supplies SearchViewModel instances through javax.inject.Provider. Each get() reads the stored
 * LocalConfig provider once and passes the result to newInstance, which calls the constructor.
 */
package com.gartevia.reddit.presentation.search;

import com.gartevia.reddit.core.config.LocalConfig;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Provider<SearchViewModel> {
  private final Provider<LocalConfig> localConfigProvider;

  public SearchViewModel_Factory(Provider<LocalConfig> localConfigProvider) {
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public SearchViewModel get() {
    // Resolves the provider on every call and returns a new view model each time, with no caching.
    return newInstance(localConfigProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<LocalConfig> localConfigProvider) {
    return new SearchViewModel_Factory(localConfigProvider);
  }

  public static SearchViewModel newInstance(LocalConfig localConfig) {
    return new SearchViewModel(localConfig);
  }
}
