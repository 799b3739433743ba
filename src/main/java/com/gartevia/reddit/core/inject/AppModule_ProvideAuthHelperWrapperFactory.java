/*
 * Assembles an AuthHelperWrapper from two dependencies. Each get() call asks the AuthAppHelper
 * provider, then the AuthUserlessHelper provider, and hands both results to
 * AppModule.INSTANCE.provideAuthHelperWrapper. The class stores only providers, so whether the
 * helpers are shared or fresh is decided by those providers.
 */
package com.gartevia.reddit.core.inject;

import com.zalveno.araw.helpers.AuthAppHelper;
import com.zalveno.araw.helpers.AuthUserlessHelper;
import com.gartevia.reddit.data.extra.AuthHelperWrapper;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideAuthHelperWrapperFactory
    implements Provider<AuthHelperWrapper> {
  private final Provider<AuthAppHelper> authAppHelperProvider;

  private final Provider<AuthUserlessHelper> authUserlessHelperProvider;

  public AppModule_ProvideAuthHelperWrapperFactory(
      Provider<AuthAppHelper> authAppHelperProvider,
      Provider<AuthUserlessHelper> authUserlessHelperProvider) {
    this.authAppHelperProvider = authAppHelperProvider;
    this.authUserlessHelperProvider = authUserlessHelperProvider;
  }

  @Override
  public AuthHelperWrapper get() {
    // Java evaluates arguments left to right, so the app helper is obtained before the userless
    // helper on every call.
    return provideAuthHelperWrapper(authAppHelperProvider.get(), authUserlessHelperProvider.get());
  }

  public static AppModule_ProvideAuthHelperWrapperFactory create(
      Provider<AuthAppHelper> authAppHelperProvider,
      Provider<AuthUserlessHelper> authUserlessHelperProvider) {
    return new AppModule_ProvideAuthHelperWrapperFactory(
        authAppHelperProvider, authUserlessHelperProvider);
  }

  /**
   * Needs a non-null wrapper from the module; a null return throws NullPointerException with the
   * fixed message below.
   */
  public static AuthHelperWrapper provideAuthHelperWrapper(
      AuthAppHelper authAppHelper, AuthUserlessHelper authUserlessHelper) {
    return Objects.requireNonNull(
        AppModule.INSTANCE.provideAuthHelperWrapper(authAppHelper, authUserlessHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
