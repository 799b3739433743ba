/*
 * Builds a new BillingService on every get() call by taking a Context and a LocalConfig from the
 * two stored providers and passing them to the constructor. create() wires up a factory from
 * providers, and newInstance() builds an instance directly from ready arguments.
 */
package com.gartevia.reddit.core.billing;

import android.content.Context;

import com.gartevia.reddit.core.config.LocalConfig;

import javax.inject.Provider;

public final class BillingService_Factory implements Provider<BillingService> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalConfig> localConfigProvider;

  public BillingService_Factory(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.contextProvider = contextProvider;
    this.localConfigProvider = localConfigProvider;
  }

  public static BillingService_Factory create(Provider<Context> contextProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new BillingService_Factory(contextProvider, localConfigProvider);
  }

  /**
   * get() goes through this same constructor call, so both paths build identical objects.
   */
  public static BillingService newInstance(Context context, LocalConfig localConfig) {
    return new BillingService(context, localConfig);
  }

  @Override
  public BillingService get() {
    return newInstance(contextProvider.get(), localConfigProvider.get());
  }
}
