/*
 * Builds MeHistoryViewModel instances from thirteen injected Provider objects, one for each
 * constructor dependency. The constructor, and the static create method that wraps it, only store
 * the providers, so nothing is resolved until get() runs. Each get() call asks every provider for
 * a value, in the same order as the view model's constructor parameters, and hands the values to
 * newInstance, which calls the constructor directly. newInstance can also be called on its own
 * with dependencies already in hand, which skips the providers entirely.
 */
package com.gartevia.reddit.presentation.home.me.history;

import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.domain.usecase.account.AccountUseCase;
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase;
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase;
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase;
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase;
import com.gartevia.reddit.domain.usecase.history.ClearHistoryUseCase;
import com.gartevia.reddit.domain.usecase.history.DeleteHistoryUseCase;
import com.gartevia.reddit.domain.usecase.history.GetAllHistoryUseCase;
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase;
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase;

import javax.inject.Provider;

/**
 * Because it implements Provider, the factory can be passed anywhere a
 * Provider<MeHistoryViewModel> is expected.
 */
public final class MeHistoryViewModel_Factory implements Provider<MeHistoryViewModel> {
  /**
   * The factory holds providers rather than the values they supply, so values are fetched again on
   * each get() call. Whether a provider returns a shared object or a new one is decided by that
   * provider, not here.
   */
  private final Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider;

  private final Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider;

  private final Provider<GetAllHistoryUseCase> getAllHistoryUseCaseProvider;

  private final Provider<DeleteHistoryUseCase> deleteHistoryUseCaseProvider;

  private final Provider<ClearHistoryUseCase> clearHistoryUseCaseProvider;

  private final Provider<CommentFetchUseCase> commentUseCaseProvider;

  private final Provider<TranslateUseCase> translateUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider;

  private final Provider<SubmissionUseCase> submissionUseCaseProvider;

  private final Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider;

  private final Provider<OpenGraphUseCase> openGraphUseCaseProvider;

  private final Provider<AccountUseCase> accountUseCaseProvider;

  /**
   * Only assigns the thirteen providers and neither calls nor null-checks them. A null provider
   * would fail with NullPointerException only when get() dereferences it.
   */
  public MeHistoryViewModel_Factory(Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<GetAllHistoryUseCase> getAllHistoryUseCaseProvider,
      Provider<DeleteHistoryUseCase> deleteHistoryUseCaseProvider,
      Provider<ClearHistoryUseCase> clearHistoryUseCaseProvider,
      Provider<CommentFetchUseCase> commentUseCaseProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    this.saveSubmissionUseCaseProvider = saveSubmissionUseCaseProvider;
    this.getSubmissionUseCaseProvider = getSubmissionUseCaseProvider;
    this.getAllHistoryUseCaseProvider = getAllHistoryUseCaseProvider;
    this.deleteHistoryUseCaseProvider = deleteHistoryUseCaseProvider;
    this.clearHistoryUseCaseProvider = clearHistoryUseCaseProvider;
    this.commentUseCaseProvider = commentUseCaseProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
    this.savePreviewDataUseCaseProvider = savePreviewDataUseCaseProvider;
    this.submissionUseCaseProvider = submissionUseCaseProvider;
    this.checkConnectivityUseCaseProvider = checkConnectivityUseCaseProvider;
    this.openGraphUseCaseProvider = openGraphUseCaseProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
  }

  /**
   * Java evaluates the arguments left to right, so if one provider throws, the providers after it
   * are not called and no view model is built. The factory keeps no instance between calls, so
   * every call builds a new MeHistoryViewModel through newInstance.
   */
  @Override
  public MeHistoryViewModel get() {
    return newInstance(saveSubmissionUseCaseProvider.get(), getSubmissionUseCaseProvider.get(), getAllHistoryUseCaseProvider.get(), deleteHistoryUseCaseProvider.get(), clearHistoryUseCaseProvider.get(), commentUseCaseProvider.get(), translateUseCaseProvider.get(), localConfigProvider.get(), savePreviewDataUseCaseProvider.get(), submissionUseCaseProvider.get(), checkConnectivityUseCaseProvider.get(), openGraphUseCaseProvider.get(), accountUseCaseProvider.get());
  }

  /**
   * Forwards its arguments unchanged and in the same positions to the constructor, so the two
   * parameter lists have to change together when a dependency is added or removed.
   */
  public static MeHistoryViewModel_Factory create(
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<GetAllHistoryUseCase> getAllHistoryUseCaseProvider,
      Provider<DeleteHistoryUseCase> deleteHistoryUseCaseProvider,
      Provider<ClearHistoryUseCase> clearHistoryUseCaseProvider,
      Provider<CommentFetchUseCase> commentUseCaseProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    return new MeHistoryViewModel_Factory(saveSubmissionUseCaseProvider, getSubmissionUseCaseProvider, getAllHistoryUseCaseProvider, deleteHistoryUseCaseProvider, clearHistoryUseCaseProvider, commentUseCaseProvider, translateUseCaseProvider, localConfigProvider, savePreviewDataUseCaseProvider, submissionUseCaseProvider, checkConnectivityUseCaseProvider, openGraphUseCaseProvider, accountUseCaseProvider);
  }

  /**
   * Calls the MeHistoryViewModel constructor with the dependencies by position. Each of the
   * thirteen parameter types appears only once, so passing them in the wrong order fails to
   * compile instead of silently mixing up dependencies.
   */
  public static MeHistoryViewModel newInstance(SaveSubmissionUseCase saveSubmissionUseCase,
      GetSubmissionUseCase getSubmissionUseCase, GetAllHistoryUseCase getAllHistoryUseCase,
      DeleteHistoryUseCase deleteHistoryUseCase, ClearHistoryUseCase clearHistoryUseCase,
      CommentFetchUseCase commentUseCase, TranslateUseCase translateUseCase,
      LocalConfig localConfig, SavePreviewDataUseCase savePreviewDataUseCase,
      SubmissionUseCase submissionUseCase, CheckConnectivityUseCase checkConnectivityUseCase,
      OpenGraphUseCase openGraphUseCase, AccountUseCase accountUseCase) {
    return new MeHistoryViewModel(saveSubmissionUseCase, getSubmissionUseCase, getAllHistoryUseCase, deleteHistoryUseCase, clearHistoryUseCase, commentUseCase, translateUseCase, localConfig, savePreviewDataUseCase, submissionUseCase, checkConnectivityUseCase, openGraphUseCase, accountUseCase);
  }
}
