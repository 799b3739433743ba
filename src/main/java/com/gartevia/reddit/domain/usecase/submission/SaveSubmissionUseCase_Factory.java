package com.gartevia.reddit.domain.usecase.submission;

import com.gartevia.reddit.data.repository.LocalSubmissionRepository;

import ug.a_2;

/**
 * Implements a_2 for SaveSubmissionUseCase, which depends only on the local repository source.
 */
public final class SaveSubmissionUseCase_Factory implements a_2<SaveSubmissionUseCase> {
  private final a_2<LocalSubmissionRepository> repositoryProvider;

  public SaveSubmissionUseCase_Factory(a_2<LocalSubmissionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveSubmissionUseCase get() {
    // Asks the held a_2 on each call, so every get() returns a separate use case.
    return newInstance(repositoryProvider.get());
  }

  public static SaveSubmissionUseCase_Factory create(
      a_2<LocalSubmissionRepository> repositoryProvider) {
    return new SaveSubmissionUseCase_Factory(repositoryProvider);
  }

  /**
   * Static path taking a repository the caller already has.
   */
  public static SaveSubmissionUseCase newInstance(LocalSubmissionRepository repository) {
    return new SaveSubmissionUseCase(repository);
  }
}
