/*
 * Fills the worker factory and remote config fields of RedditApplication from two providers held
 * since construction. injectMembers writes the worker factory before the remote config, while the
 * static injectors write one field directly for callers that already hold a value.
 */
package com.gartevia.reddit;

import androidx.hilt.work.HiltWorkerFactory;

import com.gartevia.reddit.core.config.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedditApplication_MembersInjector implements MembersInjector<RedditApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public RedditApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<RedditApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new RedditApplication_MembersInjector(workerFactoryProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(RedditApplication instance) {
    // Each call asks both providers again, so a second injection can store new instances unless
    // the bindings are scoped.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectWorkerFactory(RedditApplication instance,
      HiltWorkerFactory workerFactory) {
    // Writes the field directly, so workerFactory in RedditApplication cannot be private.
    instance.workerFactory = workerFactory;
  }

  public static void injectRemoteConfig(RedditApplication instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
