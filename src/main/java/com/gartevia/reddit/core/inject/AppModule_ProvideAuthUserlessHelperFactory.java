/*
 * Obtains an AuthUserlessHelper on every get() call by taking a Context from the stored provider
 * and passing it to AppModule.INSTANCE.provideAuthUserlessHelper.
 */
package com.gartevia.reddit.core.inject;

import android.content.Context;

import com.zalveno.araw.helpers.AuthUserlessHelper;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideAuthUserlessHelperFactory
    implements Provider<AuthUserlessHelper> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAuthUserlessHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthUserlessHelper get() {
    return provideAuthUserlessHelper(contextProvider.get());
  }

  public static AppModule_ProvideAuthUserlessHelperFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAuthUserlessHelperFactory(contextProvider);
  }

  /**
   * Callers that already have a Context can call this directly. A null from the module method
   * throws NullPointerException instead of being returned.
   */
  public static AuthUserlessHelper provideAuthUserlessHelper(Context context) {
    return Objects.requireNonNull(
        AppModule.INSTANCE.provideAuthUserlessHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
