/*
 * Builds UserSubmissionViewModel objects for injection from eleven providers that cover comments,
 * translation, saving and loading submissions, user contributions, local config, preview data,
 * submission actions, connectivity checks, Open Graph data and the account. The factory only
 * stores the providers. Each get call asks every provider for a value and forwards the eleven
 * results to newInstance, which runs the constructor. The constructor, create, newInstance and the
 * view model constructor call all list the dependencies in the same order, and a change to that
 * order has to be made in every one of them together.
 */
package com.gartevia.reddit.presentation.userdetail;

import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.domain.usecase.account.AccountUseCase;
import com.gartevia.reddit.domain.usecase.comment.CommentFetchUseCase;
import com.gartevia.reddit.domain.usecase.common.OpenGraphUseCase;
import com.gartevia.reddit.domain.usecase.common.SubmissionUseCase;
import com.gartevia.reddit.domain.usecase.connectivity.CheckConnectivityUseCase;
import com.gartevia.reddit.domain.usecase.localpreview.SavePreviewDataUseCase;
import com.gartevia.reddit.domain.usecase.submission.GetSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.submission.SaveSubmissionUseCase;
import com.gartevia.reddit.domain.usecase.translate.TranslateUseCase;
import com.gartevia.reddit.domain.usecase.user.UserContributionUseCase;

import javax.inject.Provider;

public final class UserSubmissionViewModel_Factory implements Provider<UserSubmissionViewModel> {
  /**
   * The field is called commentUseCaseProvider but holds a provider of CommentFetchUseCase; the
   * matching newInstance parameter is named commentUseCase.
   */
  private final Provider<CommentFetchUseCase> commentUseCaseProvider;

  private final Provider<TranslateUseCase> translateUseCaseProvider;

  private final Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider;

  private final Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider;

  private final Provider<UserContributionUseCase> userContributionUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider;

  private final Provider<SubmissionUseCase> submissionUseCaseProvider;

  private final Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider;

  private final Provider<OpenGraphUseCase> openGraphUseCaseProvider;

  private final Provider<AccountUseCase> accountUseCaseProvider;

  /**
   * Only stores each provider and calls none of them, so building the factory creates no use
   * cases. All dependency work is deferred until get.
   */
  public UserSubmissionViewModel_Factory(Provider<CommentFetchUseCase> commentUseCaseProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<UserContributionUseCase> userContributionUseCaseProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    this.commentUseCaseProvider = commentUseCaseProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
    this.saveSubmissionUseCaseProvider = saveSubmissionUseCaseProvider;
    this.getSubmissionUseCaseProvider = getSubmissionUseCaseProvider;
    this.userContributionUseCaseProvider = userContributionUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
    this.savePreviewDataUseCaseProvider = savePreviewDataUseCaseProvider;
    this.submissionUseCaseProvider = submissionUseCaseProvider;
    this.checkConnectivityUseCaseProvider = checkConnectivityUseCaseProvider;
    this.openGraphUseCaseProvider = openGraphUseCaseProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
  }

  @Override
  public UserSubmissionViewModel get() {
    // Java evaluates these eleven arguments left to right, so the providers run in field order,
    // from the comment fetch provider to the account provider. If one throws, the providers before
    // it have already been called, the rest are skipped, and no view model is built. All eleven
    // parameter types of newInstance differ, so a misordered list here fails to compile.
    return newInstance(commentUseCaseProvider.get(), translateUseCaseProvider.get(), saveSubmissionUseCaseProvider.get(), getSubmissionUseCaseProvider.get(), userContributionUseCaseProvider.get(), localConfigProvider.get(), savePreviewDataUseCaseProvider.get(), submissionUseCaseProvider.get(), checkConnectivityUseCaseProvider.get(), openGraphUseCaseProvider.get(), accountUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same eleven providers in the same order. Each
   * call returns a new factory, with no shared instance.
   */
  public static UserSubmissionViewModel_Factory create(
      Provider<CommentFetchUseCase> commentUseCaseProvider,
      Provider<TranslateUseCase> translateUseCaseProvider,
      Provider<SaveSubmissionUseCase> saveSubmissionUseCaseProvider,
      Provider<GetSubmissionUseCase> getSubmissionUseCaseProvider,
      Provider<UserContributionUseCase> userContributionUseCaseProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<SavePreviewDataUseCase> savePreviewDataUseCaseProvider,
      Provider<SubmissionUseCase> submissionUseCaseProvider,
      Provider<CheckConnectivityUseCase> checkConnectivityUseCaseProvider,
      Provider<OpenGraphUseCase> openGraphUseCaseProvider,
      Provider<AccountUseCase> accountUseCaseProvider) {
    return new UserSubmissionViewModel_Factory(commentUseCaseProvider, translateUseCaseProvider, saveSubmissionUseCaseProvider, getSubmissionUseCaseProvider, userContributionUseCaseProvider, localConfigProvider, savePreviewDataUseCaseProvider, submissionUseCaseProvider, checkConnectivityUseCaseProvider, openGraphUseCaseProvider, accountUseCaseProvider);
  }

  /**
   * Lets callers that already hold all eleven dependencies build a view model without providers.
   * The factory's get method also routes through here, so the view model construction is written
   * in one place.
   */
  public static UserSubmissionViewModel newInstance(CommentFetchUseCase commentUseCase,
      TranslateUseCase translateUseCase, SaveSubmissionUseCase saveSubmissionUseCase,
      GetSubmissionUseCase getSubmissionUseCase, UserContributionUseCase userContributionUseCase,
      LocalConfig localConfig, SavePreviewDataUseCase savePreviewDataUseCase,
      SubmissionUseCase submissionUseCase, CheckConnectivityUseCase checkConnectivityUseCase,
      OpenGraphUseCase openGraphUseCase, AccountUseCase accountUseCase) {
    // Arguments pass through in parameter order, so this call and the signature above must list
    // the dependencies in the same order.
    return new UserSubmissionViewModel(commentUseCase, translateUseCase, saveSubmissionUseCase, getSubmissionUseCase, userContributionUseCase, localConfig, savePreviewDataUseCase, submissionUseCase, checkConnectivityUseCase, openGraphUseCase, accountUseCase);
  }
}
