/*
 * Supplies the OkHttp Interceptor built by AppModule.INSTANCE.provideHeaderInterceptor, which
 * takes no inputs. Because the factory holds no state, create() always returns the single instance
 * kept in InstanceHolder.
 */
package com.gartevia.reddit.core.inject;

import okhttp3.Interceptor;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideHeaderInterceptorFactory implements Provider<Interceptor> {
  @Override
  public Interceptor get() {
    return provideHeaderInterceptor();
  }

  public static AppModule_ProvideHeaderInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideHeaderInterceptor() {
    return Objects.requireNonNull(
        AppModule.INSTANCE.provideHeaderInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Built on the first access to InstanceHolder, which happens on the first create() call.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvideHeaderInterceptorFactory INSTANCE =
        new AppModule_ProvideHeaderInterceptorFactory();

    private InstanceHolder() {}
  }
}
