/*
 * Builds the OkHttpClient by fetching the header Interceptor and the Cache from their providers
 * and passing both to AppModule.INSTANCE.provideOkHttpClient. A null result is rejected with a
 * NullPointerException. The produced type is the one the Retrofit factory takes as its input.
 */
package com.gartevia.reddit.core.inject;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<Interceptor> headerInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  public AppModule_ProvideOkHttpClientFactory(
      Provider<Interceptor> headerInterceptorProvider, Provider<Cache> cacheProvider) {
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the Interceptor is fetched before the Cache. Each
    // get() asks both providers again.
    return provideOkHttpClient(headerInterceptorProvider.get(), cacheProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<Interceptor> headerInterceptorProvider, Provider<Cache> cacheProvider) {
    return new AppModule_ProvideOkHttpClientFactory(headerInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient provideOkHttpClient(Interceptor headerInterceptor, Cache cache) {
    return Objects.requireNonNull(
        AppModule.INSTANCE.provideOkHttpClient(headerInterceptor, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
