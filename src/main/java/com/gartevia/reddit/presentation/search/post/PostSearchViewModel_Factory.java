/*
 * Builds PostSearchViewModel objects from eleven stored javax.inject.Provider instances, one per
 * constructor argument. Each get() call asks every provider for a value, in a fixed order, and
 * passes the results to newInstance, which calls the view model constructor. The static create()
 * does the same job as the constructor. newInstance lets a caller that already holds the eleven
 * dependencies build a view model without going through providers. Apart from the final provider
 * fields, nothing is shared between calls.
 */
package com.gartevia.reddit.presentation.search.post;

import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.domain.usecase.account.AccountUseCase;
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase;
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase;
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase;
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase;
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase;
import com.gartevia.reddit.domain.usecase.search.SearchPostUseCase;
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase;

import javax.inject.Provider;

public final class PostSearchViewModel_Factory implements Provider<PostSearchViewModel> {
  /**
   * Providers are kept unresolved, so no dependency is obtained until get() runs. Every field is
   * final and assigned once in the constructor.
   */
  private final Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider;

  private final Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider;

  private final Provider<CommentFetchUseCase> commentUseCaseProvider;

  private final Provider<TranslateUseCase> translateUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<SearchPostUseCase> searchPostUseCaseProvider;

  private final Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider;

  private final Provider<SubmissionUseCase> submissionUseCaseProvider;

  private final Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider;

  private final Provider<OpenGraphUseCase> openGraphUseCaseProvider;

  private final Provider<AccountUseCase> accountUseCaseProvider;

  /**
   * Stores the providers exactly as given, with no null checks. A null provider does not fail
   * here; it fails later, with a NullPointerException, when get() calls it.
   */
  public PostSearchViewModel_Factory(
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<CommentFetchUseCase> commentUseCaseProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<SearchPostUseCase> searchPostUseCaseProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    this.saveSubmissionUseCaseProvider = saveSubmissionUseCaseProvider;
    this.getSubmissionUseCaseProvider = getSubmissionUseCaseProvider;
    this.commentUseCaseProvider = commentUseCaseProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
    this.searchPostUseCaseProvider = searchPostUseCaseProvider;
    this.savePreviewDataUseCaseProvider = savePreviewDataUseCaseProvider;
    this.submissionUseCaseProvider = submissionUseCaseProvider;
    this.checkConnectivityUseCaseProvider = checkConnectivityUseCaseProvider;
    this.openGraphUseCaseProvider = openGraphUseCaseProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
  }

  /**
   * Each call asks all eleven providers for a value in parameter order and builds a new view
   * model. Two calls therefore give two distinct PostSearchViewModel objects, even when the
   * providers hand back shared dependencies. If any provider throws, the exception propagates and
   * no view model is built.
   */
  @Override
  public PostSearchViewModel get() {
    return newInstance(saveSubmissionUseCaseProvider.get(), getSubmissionUseCaseProvider.get(), commentUseCaseProvider.get(), translateUseCaseProvider.get(), localConfigProvider.get(), searchPostUseCaseProvider.get(), savePreviewDataUseCaseProvider.get(), submissionUseCaseProvider.get(), checkConnectivityUseCaseProvider.get(), openGraphUseCaseProvider.get(), accountUseCaseProvider.get());
  }

  /**
   * Same effect as calling the constructor directly. Every parameter has a distinct type, so if
   * the order here drifts from the constructor's, compilation fails instead of a dependency being
   * wired to the wrong slot.
   */
  public static PostSearchViewModel_Factory create(
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<CommentFetchUseCase> commentUseCaseProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<SearchPostUseCase> searchPostUseCaseProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    return new PostSearchViewModel_Factory(saveSubmissionUseCaseProvider, getSubmissionUseCaseProvider, commentUseCaseProvider, translateUseCaseProvider, localConfigProvider, searchPostUseCaseProvider, savePreviewDataUseCaseProvider, submissionUseCaseProvider, checkConnectivityUseCaseProvider, openGraphUseCaseProvider, accountUseCaseProvider);
  }

  /**
   * Single point where the view model constructor is called; get() routes through here. The
   * parameter order mirrors the PostSearchViewModel constructor, so adding a dependency means
   * changing this method, get(), create(), the constructor and the fields together.
   */
  public static PostSearchViewModel newInstance(SaveSubmissionUseCase saveSubmissionUseCase,
      GetSubmissionUseCase getSubmissionUseCase, CommentFetchUseCase commentUseCase,
      TranslateUseCase translateUseCase, LocalConfig localConfig,
      SearchPostUseCase searchPostUseCase, SavePreviewDataUseCase savePreviewDataUseCase,
      SubmissionUseCase submissionUseCase, CheckConnectivityUseCase checkConnectivityUseCase,
      OpenGraphUseCase openGraphUseCase, AccountUseCase accountUseCase) {
    return new PostSearchViewModel(saveSubmissionUseCase, getSubmissionUseCase, commentUseCase, translateUseCase, localConfig, searchPostUseCase, savePreviewDataUseCase, submissionUseCase, checkConnectivityUseCase, openGraphUseCase, accountUseCase);
  }
}
