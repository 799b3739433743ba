/*
 * Produces QueryProductDetailUseCase objects: the factory holds a BillingService provider, and
 * each get() call resolves it and hands the service to newInstance, which constructs a new use
 * case.
 */
package com.gartevia.reddit.domain.usecase.billing;

import com.gartevia.reddit.core.billing.BillingService;

import javax.inject.Provider;

public final class QueryProductDetailUseCase_Factory implements Provider {
  private final Provider<BillingService> billingServiceProvider;

  public QueryProductDetailUseCase_Factory(Provider<BillingService> billingServiceProvider) {
    this.billingServiceProvider = billingServiceProvider;
  }

  public static QueryProductDetailUseCase_Factory create(
      Provider<BillingService> billingServiceProvider) {
    return new QueryProductDetailUseCase_Factory(billingServiceProvider);
  }

  public static QueryProductDetailUseCase newInstance(BillingService billingService) {
    return new QueryProductDetailUseCase(billingService);
  }

  /**
   * Returns the concrete use-case type although the class implements the raw Provider, so callers
   * need no cast.
   */
  @Override
  public QueryProductDetailUseCase get() {
    return newInstance(billingServiceProvider.get());
  }
}
