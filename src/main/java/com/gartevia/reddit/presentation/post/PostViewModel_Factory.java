/*
 * Builds PostViewModel objects from five use cases: community lookup, upload, submit, subreddit
 * rules and saving preview data. The constructor or create() stores one Provider per dependency,
 * and each get() fetches all five and passes them in that fixed order to newInstance(), which
 * invokes the PostViewModel constructor. The parameter order here must match that constructor's
 * order, since several arguments would otherwise land in the wrong slots.
 */
package com.gartevia.reddit.presentation.post;

import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase;
import com.gartevia.reddit.domain.usecase.post.SubmitUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.GetCommunityUseCase;
import com.gartevia.reddit.domain.usecase.subreddit.SubredditRulesUseCase;
import com.gartevia.reddit.domain.usecase.upload.UploadUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PostViewModel_Factory implements Provider {
  // One Provider per constructor argument; values are fetched on each get() call rather than
  // cached here.
  private final Provider<GetCommunityUseCase> getCommunityUseCaseProvider;

  private final Provider<UploadUseCase> uploadUseCaseProvider;

  private final Provider<SubmitUseCase> submitUseCaseProvider;

  private final Provider<SubredditRulesUseCase> subredditRulesUseCaseProvider;

  private final Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider;

  public PostViewModel_Factory(Provider<GetCommunityUseCase> getCommunityUseCaseProvider,
      Provider<UploadUseCase> uploadUseCaseProvider, Provider<SubmitUseCase> submitUseCaseProvider,
      Provider<SubredditRulesUseCase> subredditRulesUseCaseProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider) {
    this.getCommunityUseCaseProvider = getCommunityUseCaseProvider;
    this.uploadUseCaseProvider = uploadUseCaseProvider;
    this.submitUseCaseProvider = submitUseCaseProvider;
    this.subredditRulesUseCaseProvider = subredditRulesUseCaseProvider;
    this.savePreviewDataUseCaseProvider = savePreviewDataUseCaseProvider;
  }

  @Override
  public PostViewModel get() {
    // Arguments are evaluated left to right, so providers run in declaration order; if one throws,
    // the providers after it are not called and no view model is created.
    return newInstance(getCommunityUseCaseProvider.get(), uploadUseCaseProvider.get(), submitUseCaseProvider.get(), subredditRulesUseCaseProvider.get(), savePreviewDataUseCaseProvider.get());
  }

  public static PostViewModel_Factory create(
      Provider<GetCommunityUseCase> getCommunityUseCaseProvider,
      Provider<UploadUseCase> uploadUseCaseProvider, Provider<SubmitUseCase> submitUseCaseProvider,
      Provider<SubredditRulesUseCase> subredditRulesUseCaseProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider) {
    return new PostViewModel_Factory(getCommunityUseCaseProvider, uploadUseCaseProvider, submitUseCaseProvider, subredditRulesUseCaseProvider, savePreviewDataUseCaseProvider);
  }

  // Lets code that already holds all five use cases construct the view model directly, bypassing
  // the stored providers.
  public static PostViewModel newInstance(GetCommunityUseCase getCommunityUseCase,
      UploadUseCase uploadUseCase, SubmitUseCase submitUseCase,
      SubredditRulesUseCase subredditRulesUseCase,
      SavePreviewDataUseCase savePreviewDataUseCase) {
    return new PostViewModel(getCommunityUseCase, uploadUseCase, submitUseCase, subredditRulesUseCase, savePreviewDataUseCase);
  }
}
