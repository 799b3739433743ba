/*
 * Turns an OkHttpClient from the stored provider into a Retrofit instance on each get() call,
 * using AppModule.INSTANCE.provideRetrofit and rejecting a null result with a
 * NullPointerException.
 */
package com.gartevia.reddit.core.inject;

import okhttp3.OkHttpClient;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Provider<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideRetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(clientProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideRetrofitFactory(clientProvider);
  }

  /**
   * Static, so a caller that already holds a client gets the same null-checked Retrofit without
   * building a factory.
   */
  public static Retrofit provideRetrofit(OkHttpClient client) {
    return Objects.requireNonNull(
        AppModule.INSTANCE.provideRetrofit(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
