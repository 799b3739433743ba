package com.gartevia.reddit.domain.usecase.submission;

import com.gartevia.reddit.data.repository.LocalSubmissionRepository;

import javax.inject.Provider;

/**
 * Implements Provider for SaveSubmissionUseCase, which depends only on the local repository source.
 */
public final class SaveSubmissionUseCase_Factory implements Provider<SaveSubmissionUseCase> {
  private final Provider<LocalSubmissionRepository> repositoryProvider;

  public SaveSubmissionUseCase_Factory(Provider<LocalSubmissionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveSubmissionUseCase get() {
    // Asks the held Provider on each call, so every get() returns a separate use case.
    return newInstance(repositoryProvider.get());
  }

  public static SaveSubmissionUseCase_Factory create(
      Provider<LocalSubmissionRepository> repositoryProvider) {
    return new SaveSubmissionUseCase_Factory(repositoryProvider);
  }

  /**
   * Static path taking a repository the caller already has.
   */
  public static SaveSubmissionUseCase newInstance(LocalSubmissionRepository repository) {
    return new SaveSubmissionUseCase(repository);
  }
}
