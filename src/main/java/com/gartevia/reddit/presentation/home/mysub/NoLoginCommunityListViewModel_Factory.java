/*
 * Builds NoLoginCommunityListViewModel objects from a MultiCommunityListUseCase and a
 * SaveCommunityUseCase. The constructor or create() keeps one Provider for each dependency, and
 * get() pulls a fresh value from both on every call before handing them to newInstance(). Whether
 * the two use cases are shared between view models depends on what the providers return, not on
 * this class.
 */
package com.gartevia.reddit.presentation.home.mysub;

import com.gartevia.reddit.domain.usecase.multi.MultiCommunityListUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SaveCommunityUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NoLoginCommunityListViewModel_Factory implements Provider {
  private final Provider<MultiCommunityListUseCase> multiCommunityListUseCaseProvider;

  private final Provider<SaveCommunityUseCase> saveCommunityUseCaseProvider;

  public NoLoginCommunityListViewModel_Factory(
      Provider<MultiCommunityListUseCase> multiCommunityListUseCaseProvider,
      Provider<SaveCommunityUseCase> saveCommunityUseCaseProvider) {
    this.multiCommunityListUseCaseProvider = multiCommunityListUseCaseProvider;
    this.saveCommunityUseCaseProvider = saveCommunityUseCaseProvider;
  }

  @Override
  public NoLoginCommunityListViewModel get() {
    // Each call constructs a new view model; the multi-community provider is queried before the
    // save provider because arguments are evaluated left to right.
    return newInstance(multiCommunityListUseCaseProvider.get(), saveCommunityUseCaseProvider.get());
  }

  public static NoLoginCommunityListViewModel_Factory create(
      Provider<MultiCommunityListUseCase> multiCommunityListUseCaseProvider,
      Provider<SaveCommunityUseCase> saveCommunityUseCaseProvider) {
    return new NoLoginCommunityListViewModel_Factory(multiCommunityListUseCaseProvider, saveCommunityUseCaseProvider);
  }

  // Skips the providers entirely, so a caller that already holds both use cases can build the view
  // model without wrapping them.
  public static NoLoginCommunityListViewModel newInstance(
      MultiCommunityListUseCase multiCommunityListUseCase,
      SaveCommunityUseCase saveCommunityUseCase) {
    return new NoLoginCommunityListViewModel(multiCommunityListUseCase, saveCommunityUseCase);
  }
}
