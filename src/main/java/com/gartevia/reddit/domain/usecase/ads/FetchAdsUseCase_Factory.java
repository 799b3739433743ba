/*
 * Supplies FetchAdsUseCase objects: get() asks the stored provider for an AdsManager and passes it
 * to newInstance, which builds a new use case per call.
 */
package com.gartevia.reddit.domain.usecase.ads;

import com.gartevia.reddit.core.ads.AdsManager;

import javax.inject.Provider;

public final class FetchAdsUseCase_Factory implements Provider {
  private final Provider<AdsManager> adsManagerProvider;

  public FetchAdsUseCase_Factory(Provider<AdsManager> adsManagerProvider) {
    this.adsManagerProvider = adsManagerProvider;
  }

  public static FetchAdsUseCase_Factory create(Provider<AdsManager> adsManagerProvider) {
    return new FetchAdsUseCase_Factory(adsManagerProvider);
  }

  public static FetchAdsUseCase newInstance(AdsManager adsManager) {
    return new FetchAdsUseCase(adsManager);
  }

  /**
   * The override narrows the raw Provider's get() to return FetchAdsUseCase.
   */
  @Override
  public FetchAdsUseCase get() {
    return newInstance(adsManagerProvider.get());
  }
}
