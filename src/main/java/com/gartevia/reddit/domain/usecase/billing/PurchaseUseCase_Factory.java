/*
 * Supplies PurchaseUseCase objects; get() reads a BillingService from the held provider and passes
 * it through newInstance, giving a new use case every call while the factory keeps only the
 * provider reference.
 */
package com.gartevia.reddit.domain.usecase.billing;

import com.gartevia.reddit.core.billing.BillingService;

import javax.inject.Provider;

public final class PurchaseUseCase_Factory implements Provider {
  private final Provider<BillingService> billingServiceProvider;

  public PurchaseUseCase_Factory(Provider<BillingService> billingServiceProvider) {
    this.billingServiceProvider = billingServiceProvider;
  }

  /**
   * Static equivalent of the public constructor.
   */
  public static PurchaseUseCase_Factory create(
      Provider<BillingService> billingServiceProvider) {
    return new PurchaseUseCase_Factory(billingServiceProvider);
  }

  public static PurchaseUseCase newInstance(BillingService billingService) {
    return new PurchaseUseCase(billingService);
  }

  @Override
  public PurchaseUseCase get() {
    return newInstance(billingServiceProvider.get());
  }
}
