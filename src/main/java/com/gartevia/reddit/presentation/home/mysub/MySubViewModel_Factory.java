/*
 * Builds MySubViewModel objects from a LocalConfig and an AccountManager, each fetched from its
 * own javax.inject Provider. The constructor or create() stores the two providers, and every get()
 * asks both providers for a value and passes them to newInstance(), which calls the view model
 * constructor directly.
 */
package com.gartevia.reddit.presentation.home.mysub;

import com.gartevia.reddit.core.account.AccountManager;
import com.gartevia.reddit.core.config.LocalConfig;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MySubViewModel_Factory implements Provider {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public MySubViewModel_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.localConfigProvider = localConfigProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public MySubViewModel get() {
    // Java evaluates arguments left to right, so the LocalConfig provider runs first; if it
    // throws, the AccountManager provider is never called.
    return newInstance(localConfigProvider.get(), accountManagerProvider.get());
  }

  public static MySubViewModel_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new MySubViewModel_Factory(localConfigProvider, accountManagerProvider);
  }

  public static MySubViewModel newInstance(LocalConfig localConfig,
      AccountManager accountManager) {
    return new MySubViewModel(localConfig, accountManager);
  }
}
