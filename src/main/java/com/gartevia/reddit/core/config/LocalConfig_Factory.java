/*
 * Supplies a fresh LocalConfig on each get() call, built from whatever Context the stored provider
 * returns at that moment; newInstance() does the same construction without a provider.
 */
package com.gartevia.reddit.core.config;

import android.content.Context;

import javax.inject.Provider;

public final class LocalConfig_Factory implements Provider<LocalConfig> {
  private final Provider<Context> contextProvider;

  public LocalConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocalConfig_Factory create(Provider<Context> contextProvider) {
    return new LocalConfig_Factory(contextProvider);
  }

  public static LocalConfig newInstance(Context context) {
    return new LocalConfig(context);
  }

  @Override
  public LocalConfig get() {
    return newInstance(contextProvider.get());
  }
}
