/*
 * Obtains a TranslateApi from AppModule.INSTANCE.provideTranslateApi, passing it the Retrofit the
 * stored provider returns; get() repeats this on every call.
 */
package com.gartevia.reddit.core.inject;

import com.gartevia.reddit.data.api.TranslateApi;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideTranslateApiFactory implements Provider<TranslateApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideTranslateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TranslateApi get() {
    return provideTranslateApi(retrofitProvider.get());
  }

  public static AppModule_ProvideTranslateApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideTranslateApiFactory(retrofitProvider);
  }

  /**
   * A null from the module method throws NullPointerException with the message below, so this
   * method never returns a null TranslateApi.
   */
  public static TranslateApi provideTranslateApi(Retrofit retrofit) {
    return Objects.requireNonNull(
        AppModule.INSTANCE.provideTranslateApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
