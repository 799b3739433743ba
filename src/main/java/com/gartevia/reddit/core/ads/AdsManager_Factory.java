/*
 * Supplies AdsManager instances from a Context and a LocalConfig taken from two providers.
 * create() wraps the providers, get() reads both and builds a new AdsManager each time, and
 * newInstance does the construction directly for callers that hold the values.
 */
package com.gartevia.reddit.core.ads;

import android.content.Context;

import com.gartevia.reddit.core.config.LocalConfig;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdsManager_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public AdsManager_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public AdsManager get() {
    // Nothing is cached here, so each call builds another AdsManager.
    return newInstance(contextProvider.get(), localConfigProvider.get());
  }

  public static AdsManager_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new AdsManager_Factory(contextProvider, localConfigProvider);
  }

  public static AdsManager newInstance(Context context, LocalConfig config) {
    return new AdsManager(context, config);
  }
}
