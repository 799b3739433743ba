/*
 * Builds SavedSubmissionViewModel instances from eleven Provider objects, one for each constructor
 * dependency. The constructor and create() only store the providers. get() resolves each provider
 * in constructor-parameter order and passes the results to newInstance, which calls the view
 * model's constructor. newInstance can also be used directly with dependencies already in hand,
 * bypassing the providers.
 */
package com.gartevia.reddit.presentation.home.me.saved;

import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.domain.usecase.account.AccountUseCase;
import com.gartevia.reddit.domain.usecase.account.MeSubUseCase;
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase;
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase;
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase;
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase;
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase;
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase;

import javax.inject.Provider;

/**
 * Because it implements Provider, the factory can be passed anywhere a
 * Provider<SavedSubmissionViewModel> is expected.
 */
public final class SavedSubmissionViewModel_Factory implements Provider<SavedSubmissionViewModel> {
  /**
   * Holding providers instead of values defers resolution to each get() call. Whether a provider
   * returns a shared object or a new one is up to that provider.
   */
  private final Provider<CommentFetchUseCase> commentUseCaseProvider;

  private final Provider<TranslateUseCase> translateUseCaseProvider;

  private final Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider;

  private final Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider;

  private final Provider<MeSubUseCase> meSubUseCaseProvider;

  private final Provider<SubmissionUseCase> submissionUseCaseProvider;

  private final Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider;

  private final Provider<OpenGraphUseCase> openGraphUseCaseProvider;

  private final Provider<AccountUseCase> accountUseCaseProvider;

  /**
   * Assigns the eleven providers without calling or null-checking them. A null provider would fail
   * only when get() dereferences it.
   */
  public SavedSubmissionViewModel_Factory(Provider<CommentFetchUseCase> commentUseCaseProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<MeSubUseCase> meSubUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    this.commentUseCaseProvider = commentUseCaseProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
    this.saveSubmissionUseCaseProvider = saveSubmissionUseCaseProvider;
    this.getSubmissionUseCaseProvider = getSubmissionUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
    this.savePreviewDataUseCaseProvider = savePreviewDataUseCaseProvider;
    this.meSubUseCaseProvider = meSubUseCaseProvider;
    this.submissionUseCaseProvider = submissionUseCaseProvider;
    this.checkConnectivityUseCaseProvider = checkConnectivityUseCaseProvider;
    this.openGraphUseCaseProvider = openGraphUseCaseProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
  }

  /**
   * Java evaluates the arguments left to right, so if one provider throws, the providers after it
   * are not called and no view model is created. No instance is kept between calls, so each call
   * returns a new SavedSubmissionViewModel.
   */
  @Override
  public SavedSubmissionViewModel get() {
    return newInstance(commentUseCaseProvider.get(), translateUseCaseProvider.get(), saveSubmissionUseCaseProvider.get(), getSubmissionUseCaseProvider.get(), localConfigProvider.get(), savePreviewDataUseCaseProvider.get(), meSubUseCaseProvider.get(), submissionUseCaseProvider.get(), checkConnectivityUseCaseProvider.get(), openGraphUseCaseProvider.get(), accountUseCaseProvider.get());
  }

  /**
   * Forwards its arguments unchanged and in the same positions to the constructor, so the two
   * parameter lists have to change together when a dependency is added or removed.
   */
  public static SavedSubmissionViewModel_Factory create(
      Provider<CommentFetchUseCase> commentUseCaseProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<MeSubUseCase> meSubUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    return new SavedSubmissionViewModel_Factory(commentUseCaseProvider, translateUseCaseProvider, saveSubmissionUseCaseProvider, getSubmissionUseCaseProvider, localConfigProvider, savePreviewDataUseCaseProvider, meSubUseCaseProvider, submissionUseCaseProvider, checkConnectivityUseCaseProvider, openGraphUseCaseProvider, accountUseCaseProvider);
  }

  /**
   * Calls the SavedSubmissionViewModel constructor by position. The eleven parameter types are all
   * different, so passing them in the wrong order fails to compile instead of mixing up
   * dependencies.
   */
  public static SavedSubmissionViewModel newInstance(CommentFetchUseCase commentUseCase,
      TranslateUseCase translateUseCase, SaveSubmissionUseCase saveSubmissionUseCase,
      GetSubmissionUseCase getSubmissionUseCase, LocalConfig localConfig,
      SavePreviewDataUseCase savePreviewDataUseCase, MeSubUseCase meSubUseCase,
      SubmissionUseCase submissionUseCase, CheckConnectivityUseCase checkConnectivityUseCase,
      OpenGraphUseCase openGraphUseCase, AccountUseCase accountUseCase) {
    return new SavedSubmissionViewModel(commentUseCase, translateUseCase, saveSubmissionUseCase, getSubmissionUseCase, localConfig, savePreviewDataUseCase, meSubUseCase, submissionUseCase, checkConnectivityUseCase, openGraphUseCase, accountUseCase);
  }
}
