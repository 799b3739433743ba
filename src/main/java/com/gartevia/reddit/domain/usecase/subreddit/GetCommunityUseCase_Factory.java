package com.gartevia.reddit.domain.usecase.subreddit;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;
import com.gartevia.reddit.data.repository.LocalCommunityRepository;

import javax.inject.Provider;

/**
 * Implements Provider for GetCommunityUseCase, combining a local repository source with an
 * AuthHelperWrapper source.
 */
public final class GetCommunityUseCase_Factory implements Provider<GetCommunityUseCase> {
  private final Provider<LocalCommunityRepository> repositoryProvider;

  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public GetCommunityUseCase_Factory(Provider<LocalCommunityRepository> repositoryProvider,
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public GetCommunityUseCase get() {
    // The repository Provider is queried first, then the wrapper Provider, following constructor order; no
    // result is cached.
    return newInstance(repositoryProvider.get(), authHelperWrapperProvider.get());
  }

  public static GetCommunityUseCase_Factory create(
      Provider<LocalCommunityRepository> repositoryProvider,
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new GetCommunityUseCase_Factory(repositoryProvider, authHelperWrapperProvider);
  }

  /**
   * Parameter order must match the GetCommunityUseCase constructor: repository first, then
   * wrapper.
   */
  public static GetCommunityUseCase newInstance(LocalCommunityRepository repository,
      AuthHelperWrapper authHelperWrapper) {
    return new GetCommunityUseCase(repository, authHelperWrapper);
  }
}
