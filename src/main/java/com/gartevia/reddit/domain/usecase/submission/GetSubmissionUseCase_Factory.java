package com.gartevia.reddit.domain.usecase.submission;

import com.gartevia.reddit.data.extra.AuthHelperWrapper;
import com.gartevia.reddit.data.repository.LocalSubmissionRepository;

import ug.a_2;

/**
 * Implements a_2 for GetSubmissionUseCase, combining a local repository source with an
 * AuthHelperWrapper source.
 */
public final class GetSubmissionUseCase_Factory implements a_2<GetSubmissionUseCase> {
  private final a_2<LocalSubmissionRepository> repositoryProvider;

  private final a_2<AuthHelperWrapper> authHelperWrapperProvider;

  public GetSubmissionUseCase_Factory(a_2<LocalSubmissionRepository> repositoryProvider,
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public GetSubmissionUseCase get() {
    // The repository a_2 is called before the wrapper a_2, matching constructor order; each get()
    // builds a new instance.
    return newInstance(repositoryProvider.get(), authHelperWrapperProvider.get());
  }

  public static GetSubmissionUseCase_Factory create(
      a_2<LocalSubmissionRepository> repositoryProvider,
      a_2<AuthHelperWrapper> authHelperWrapperProvider) {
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
