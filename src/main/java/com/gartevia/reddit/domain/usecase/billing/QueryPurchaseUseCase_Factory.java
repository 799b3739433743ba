/*
 * Supplies QueryPurchaseUseCase objects by resolving a BillingService from the stored provider on
 * each get() call and building a new use case around it with newInstance.
 */
package com.gartevia.reddit.domain.usecase.billing;

import com.gartevia.reddit.core.billing.BillingService;

import javax.inject.Provider;

public final class QueryPurchaseUseCase_Factory implements Provider {
  /**
   * Set once in the constructor and final; nothing resolves it until get() runs.
   */
  private final Provider<BillingService> billingServiceProvider;

  public QueryPurchaseUseCase_Factory(Provider<BillingService> billingServiceProvider) {
    this.billingServiceProvider = billingServiceProvider;
  }

  public static QueryPurchaseUseCase_Factory create(
      Provider<BillingService> billingServiceProvider) {
    return new QueryPurchaseUseCase_Factory(billingServiceProvider);
  }

  public static QueryPurchaseUseCase newInstance(BillingService billingService) {
    return new QueryPurchaseUseCase(billingService);
  }

  @Override
  public QueryPurchaseUseCase get() {
    return newInstance(billingServiceProvider.get());
  }
}
