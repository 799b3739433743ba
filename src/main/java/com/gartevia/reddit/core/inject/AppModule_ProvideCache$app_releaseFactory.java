/*
 * Yields the OkHttp Cache that AppModule.INSTANCE.provideCache$app_release builds from the
 * provider's Context; the factory only forwards the Context and checks the result.
 */
package com.gartevia.reddit.core.inject;

import android.content.Context;

import okhttp3.Cache;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideCache$app_releaseFactory implements Provider<Cache> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCache$app_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCache$app_release(contextProvider.get());
  }

  public static AppModule_ProvideCache$app_releaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideCache$app_releaseFactory(contextProvider);
  }

  /**
   * Each call goes to the module method again. If it returns a null Cache, this throws
   * NullPointerException with the message below.
   */
  public static Cache provideCache$app_release(Context context) {
    return Objects.requireNonNull(
        AppModule.INSTANCE.provideCache$app_release(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
