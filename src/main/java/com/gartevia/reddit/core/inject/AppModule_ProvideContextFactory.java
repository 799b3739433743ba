/*
 * Sends the Context from an upstream provider through AppModule.INSTANCE.provideContext and
 * returns the module's result, so the exposed Context is the one that method returns.
 */
package com.gartevia.reddit.core.inject;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Provider<Context> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext(contextProvider.get());
  }

  public static AppModule_ProvideContextFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideContextFactory(contextProvider);
  }

  /**
   * A null from the module method throws NullPointerException here, not at the caller.
   */
  public static Context provideContext(Context context) {
    return Objects.requireNonNull(
        AppModule.INSTANCE.provideContext(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
