/*
 * Builds InitBillingUseCase objects from a BillingService obtained lazily: the constructor only
 * stores the provider, and each get() call fetches a service and wraps it in a new use case via
 * newInstance.
 */
package com.gartevia.reddit.domain.usecase.billing;

import com.gartevia.reddit.core.billing.BillingService;

import javax.inject.Provider;

public final class InitBillingUseCase_Factory implements Provider {
  private final Provider<BillingService> billingServiceProvider;

  public InitBillingUseCase_Factory(Provider<BillingService> billingServiceProvider) {
    this.billingServiceProvider = billingServiceProvider;
  }

  public static InitBillingUseCase_Factory create(
      Provider<BillingService> billingServiceProvider) {
    return new InitBillingUseCase_Factory(billingServiceProvider);
  }

  /**
   * Usable directly when a BillingService is already at hand.
   */
  public static InitBillingUseCase newInstance(BillingService billingService) {
    return new InitBillingUseCase(billingService);
  }

  @Override
  public InitBillingUseCase get() {
    return newInstance(billingServiceProvider.get());
  }
}
