/*
 * Builds BlockUserManageViewModel objects from two stored providers, one for AccountUseCase and
 * one for LocalConfig. get() resolves both in that order and passes them to newInstance, which
 * calls the constructor. create() and the constructor are interchangeable.
 */
package com.gartevia.reddit.presentation.settings.account;

import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.domain.usecase.account.AccountUseCase;

import javax.inject.Provider;

public final class BlockUserManageViewModel_Factory implements Provider<BlockUserManageViewModel> {
  private final Provider<AccountUseCase> accountUseCaseProvider;

  private final Provider<LocalConfig> localConfigProvider;

  /**
   * Stores both providers without checking them; a null shows up only when get() calls it.
   */
  public BlockUserManageViewModel_Factory(Provider<AccountUseCase> accountUseCaseProvider,
      Provider<LocalConfig> localConfigProvider) {
    this.accountUseCaseProvider = accountUseCaseProvider;
    this.localConfigProvider = localConfigProvider;
  }

  /**
   * Resolves both providers on every call and returns a new view model each time. If either
   * provider throws, nothing is built.
   */
  @Override
  public BlockUserManageViewModel get() {
    return newInstance(accountUseCaseProvider.get(), localConfigProvider.get());
  }

  public static BlockUserManageViewModel_Factory create(
      Provider<AccountUseCase> accountUseCaseProvider,
      Provider<LocalConfig> localConfigProvider) {
    return new BlockUserManageViewModel_Factory(accountUseCaseProvider, localConfigProvider);
  }

  /**
   * Builds the view model from already-resolved values, in the same argument order the constructor
   * expects.
   */
  public static BlockUserManageViewModel newInstance(AccountUseCase accountUseCase,
      LocalConfig localConfig) {
    return new BlockUserManageViewModel(accountUseCase, localConfig);
  }
}
