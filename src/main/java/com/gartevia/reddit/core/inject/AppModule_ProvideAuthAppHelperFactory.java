/*
 * Produces an AuthAppHelper by passing the provider's Context to
 * AppModule.INSTANCE.provideAuthAppHelper and returning what it gives back. provideAuthAppHelper()
 * is the static path that get() and direct callers share.
 */
package com.gartevia.reddit.core.inject;

import android.content.Context;

import com.zalveno.araw.helpers.AuthAppHelper;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideAuthAppHelperFactory implements Provider<AuthAppHelper> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAuthAppHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthAppHelper get() {
    return provideAuthAppHelper(contextProvider.get());
  }

  public static AppModule_ProvideAuthAppHelperFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAuthAppHelperFactory(contextProvider);
  }

  /**
   * If the module method returns null, the call fails here with a NullPointerException carrying
   * the message below, so null never reaches the caller.
   */
  public static AuthAppHelper provideAuthAppHelper(Context context) {
    return Objects.requireNonNull(
        AppModule.INSTANCE.provideAuthAppHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
