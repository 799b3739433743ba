/*
 * Supplies AccountManager instances by taking a LocalConfig and an AuthHelperWrapper from two
 * providers held since construction. get() builds a new AccountManager on each call, while
 * newInstance builds one from values the caller already has and skips the providers.
 */
package com.gartevia.reddit.core.account;

import com.gartevia.reddit.core.config.LocalConfig;
import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountManager_Factory implements Provider {
  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<AuthHelperWrapper> authHelperWrapperProvider;

  public AccountManager_Factory(Provider<LocalConfig> localConfigProvider,
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    this.localConfigProvider = localConfigProvider;
    this.authHelperWrapperProvider = authHelperWrapperProvider;
  }

  @Override
  public AccountManager get() {
    // Reads both providers on every call, config first and then the wrapper, so nothing is cached
    // here.
    return newInstance(localConfigProvider.get(), authHelperWrapperProvider.get());
  }

  public static AccountManager_Factory create(Provider<LocalConfig> localConfigProvider,
      Provider<AuthHelperWrapper> authHelperWrapperProvider) {
    return new AccountManager_Factory(localConfigProvider, authHelperWrapperProvider);
  }

  public static AccountManager newInstance(LocalConfig config, AuthHelperWrapper wrapper) {
    return new AccountManager(config, wrapper);
  }
}
