/*
 * Builds SavedCommentViewModel instances from two providers, a MeSubUseCase and a LocalConfig.
 * get() resolves both in that order and passes them to newInstance, which calls the constructor,
 * so each get() call yields a new view model.
 */
package com.gartevia.reddit.presentation.home.me.saved;

import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.domain.usecase.account.MeSubUseCase;

import javax.inject.Provider;

public final class SavedCommentViewModel_Factory implements Provider<SavedCommentViewModel> {
  private final Provider<MeSubUseCase> meSubUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  /**
   * Only stores the providers. A null or failing provider shows up when get() runs, not when the
   * factory is constructed.
   */
  public SavedCommentViewModel_Factory(Provider<MeSubUseCase> meSubUseCaseProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.meSubUseCaseProvider = meSubUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
  }

  @Override
  public SavedCommentViewModel get() {
    return newInstance(meSubUseCaseProvider.get(), localConfigProvider.get());
  }

  public static SavedCommentViewModel_Factory create(Provider<MeSubUseCase> meSubUseCaseProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new SavedCommentViewModel_Factory(meSubUseCaseProvider, localConfigProvider);
  }

  public static SavedCommentViewModel newInstance(MeSubUseCase meSubUseCase,
      LocalConfig localConfig) {
    return new SavedCommentViewModel(meSubUseCase, localConfig);
  }
}
