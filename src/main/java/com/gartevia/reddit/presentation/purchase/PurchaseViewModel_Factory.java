/*
 * Supplies PurchaseViewModel instances through javax.inject.Provider. It keeps six providers, one
 * per constructor dependency. Each get() pulls one value from every provider and passes them to
 * newInstance, which calls the constructor. create is a static shortcut for the constructor.
 * newInstance lets a caller that already holds the dependencies build a view model without any
 * providers.
 */
package com.gartevia.reddit.presentation.purchase;

import com.gartevia.reddit.core.account.AccountManager;
import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.domain.usecase.account.GetMyAccountUseCase;
import com.gartevia.reddit.domain.usecase.billing.PurchaseUseCase;
import com.gartevia.reddit.domain.usecase.billing.QueryProductDetailUseCase;
import com.gartevia.reddit.domain.usecase.billing.QueryPurchaseUseCase;

import javax.inject.Provider;

public final class PurchaseViewModel_Factory implements Provider<PurchaseViewModel> {
  /**
   * Each provider field is set once in the constructor and read only in get(), so a view model
   * receives whatever these providers return at that moment.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider;

  private final Provider<PurchaseUseCase> purchaseUseCaseProvider;

  private final Provider<QueryPurchaseUseCase> queryPurchaseUseCaseProvider;

  private final Provider<GetMyAccountUseCase> getMyAccountUseCaseProvider;

  public PurchaseViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<QueryPurchaseUseCase> queryPurchaseUseCaseProvider,
      Provider<GetMyAccountUseCase> getMyAccountUseCaseProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.localConfigProvider = localConfigProvider;
    this.queryProductDetailUseCaseProvider = queryProductDetailUseCaseProvider;
    this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    this.queryPurchaseUseCaseProvider = queryPurchaseUseCaseProvider;
    this.getMyAccountUseCaseProvider = getMyAccountUseCaseProvider;
  }

  /**
   * Each call resolves all six providers again and constructs a new PurchaseViewModel. Nothing is
   * cached here, so two calls yield two distinct objects.
   */
  @Override
  public PurchaseViewModel get() {
    return newInstance(accountManagerProvider.get(), localConfigProvider.get(), queryProductDetailUseCaseProvider.get(), purchaseUseCaseProvider.get(), queryPurchaseUseCaseProvider.get(), getMyAccountUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same six providers in the same order.
   */
  public static PurchaseViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<LocalConfig> localConfigProvider,
      Provider<QueryProductDetailUseCase> queryProductDetailUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<QueryPurchaseUseCase> queryPurchaseUseCaseProvider,
      Provider<GetMyAccountUseCase> getMyAccountUseCaseProvider) {
    return new PurchaseViewModel_Factory(accountManagerProvider, localConfigProvider, queryProductDetailUseCaseProvider, purchaseUseCaseProvider, queryPurchaseUseCaseProvider, getMyAccountUseCaseProvider);
  }

  /**
   * Resolves nothing itself: the caller supplies the six dependencies directly, and get() is this
   * same call fed from the providers.
   */
  public static PurchaseViewModel newInstance(AccountManager accountManager,
      LocalConfig localConfig, QueryProductDetailUseCase queryProductDetailUseCase,
      PurchaseUseCase purchaseUseCase, QueryPurchaseUseCase queryPurchaseUseCase,
      GetMyAccountUseCase getMyAccountUseCase) {
    return new PurchaseViewModel(accountManager, localConfig, queryProductDetailUseCase, purchaseUseCase, queryPurchaseUseCase, getMyAccountUseCase);
  }
}
