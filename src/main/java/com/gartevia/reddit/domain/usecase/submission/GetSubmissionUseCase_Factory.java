package com.gartevia.reddit.domain.usecase.submission;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;
import com.gartevia.reddit.data.repository.LocalSubmissionRepository;

import javax.inject.Provider;

/**
 * Implements Provider for GetSubmissionUseCase, combining a local repository source with an
 * AuthHelperWrapper source.
 */
public final class GetSubmissionUseCase_Factory implements Provider<GetSubmissionUseCase> {
  private final Provider<LocalSubmissionRepository> repositoryProvider;

  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public GetSubmissionUseCase_Factory(Provider<LocalSubmissionRepository> repositoryProvider,
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public GetSubmissionUseCase get() {
    // The repository Provider is called before the wrapper Provider, matching constructor order; each get()
    // builds a new instance.
    return newInstance(repositoryProvider.get(), authHelperWrapperProvider.get());
  }

  public static GetSubmissionUseCase_Factory create(
      Provider<LocalSubmissionRepository> repositoryProvider,
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new GetSubmissionUseCase_Factory(repositoryProvider, authHelperWrapperProvider);
  }

  /**
   * Parameter order must match the GetSubmissionUseCase constructor: repository first, wrapper
   * second.
   */
  public static GetSubmissionUseCase newInstance(LocalSubmissionRepository repository,
      AuthHelperWrapper authHelperWrapper) {
    return new GetSubmissionUseCase(repository, authHelperWrapper);
  }
}
