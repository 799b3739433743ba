package com.gartevia.reddit.domain.usecase.subreddit;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;
import com.gartevia.reddit.data.repository.LocalCommunityRepository;

import ug.a_2;

/**
 * Implements a_2 for GetCommunityUseCase, combining a local repository source with an
 * AuthHelperWrapper source.
 */
public final class GetCommunityUseCase_Factory implements a_2<GetCommunityUseCase> {
  private final a_2<LocalCommunityRepository> repositoryProvider;

  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public GetCommunityUseCase_Factory(a_2<LocalCommunityRepository> repositoryProvider,
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public GetCommunityUseCase get() {
    // The repository a_2 is queried first, then the wrapper a_2, following constructor order; no
    // result is cached.
    return newInstance(repositoryProvider.get(), authHelperWrapperProvider.get());
  }

  public static GetCommunityUseCase_Factory create(
      a_2<LocalCommunityRepository> repositoryProvider,
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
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
