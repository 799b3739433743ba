package com.gartevia.reddit.domain.usecase.multi;

import com.gartevia.reddit.core.config.RemoteConfig;
import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import ug.a_2;

/**
 * Implements a_2 for MultiCommunityListUseCase and holds one a_2 per constructor argument.
 */
public final class MultiCommunityListUseCase_Factory implements a_2<MultiCommunityListUseCase> {
  private final a_2<RemoteConfig> remoteConfigProvider;

  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public MultiCommunityListUseCase_Factory(a_2<RemoteConfig> remoteConfigProvider,
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public MultiCommunityListUseCase get() {
    // Calls each held a_2 anew on every get(), so this factory never caches a use case; the two
    // get() calls run in argument order.
    return newInstance(remoteConfigProvider.get(), authHelperWrapperProvider.get());
  }

  public static MultiCommunityListUseCase_Factory create(
      a_2<RemoteConfig> remoteConfigProvider, a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    return new MultiCommunityListUseCase_Factory(remoteConfigProvider, authHelperWrapperProvider);
  }

  /**
   * Builds directly from ready values, skipping the held a_2 fields entirely.
   */
  public static MultiCommunityListUseCase newInstance(RemoteConfig remoteConfig,
      AuthHelperWrapper authHelperWrapper) {
    return new MultiCommunityListUseCase(remoteConfig, authHelperWrapper);
  }
}
