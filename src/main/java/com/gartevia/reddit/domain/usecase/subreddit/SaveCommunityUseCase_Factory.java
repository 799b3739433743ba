package com.gartevia.reddit.domain.usecase.subreddit;

import com.gartevia.reddit.data.repository.LocalCommunityRepository;

import javax.inject.Provider;

/**
 * Implements Provider for SaveCommunityUseCase, which depends only on the local repository source.
 */
public final class SaveCommunityUseCase_Factory implements Provider<SaveCommunityUseCase> {
  private final Provider<LocalCommunityRepository> repositoryProvider;

  public SaveCommunityUseCase_Factory(Provider<LocalCommunityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveCommunityUseCase get() {
    // Every get() asks the held Provider again and returns a separate use case.
    return newInstance(repositoryProvider.get());
  }

  public static SaveCommunityUseCase_Factory create(
      Provider<LocalCommunityRepository> repositoryProvider) {
    return new SaveCommunityUseCase_Factory(repositoryProvider);
  }

  /**
   * Static path for a repository the caller already holds.
   */
  public static SaveCommunityUseCase newInstance(LocalCommunityRepository repository) {
    return new SaveCommunityUseCase(repository);
  }
}
