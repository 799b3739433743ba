package com.gartevia.reddit.domain.usecase.subreddit;

import com.gartevia.reddit.data.repository.LocalCommunityRepository;

import ug.a_2;

/**
 * Implements a_2 for SaveCommunityUseCase, which depends only on the local repository source.
 */
public final class SaveCommunityUseCase_Factory implements a_2<SaveCommunityUseCase> {
  private final a_2<LocalCommunityRepository> repositoryProvider;

  public SaveCommunityUseCase_Factory(a_2<LocalCommunityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveCommunityUseCase get() {
    // Every get() asks the held a_2 again and returns a separate use case.
    return newInstance(repositoryProvider.get());
  }

  public static SaveCommunityUseCase_Factory create(
      a_2<LocalCommunityRepository> repositoryProvider) {
    return new SaveCommunityUseCase_Factory(repositoryProvider);
  }

  /**
   * Static path for a repository the caller already holds.
   */
  public static SaveCommunityUseCase newInstance(LocalCommunityRepository repository) {
    return new SaveCommunityUseCase(repository);
  }
}
