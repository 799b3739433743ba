/*
 * Supplies a new RedditConnectivityManager on each get() call, constructed from the Context the
 * stored provider returns.
 */
package com.gartevia.reddit.core.connectivity;

import android.content.Context;

import javax.inject.Provider;

public final class RedditConnectivityManager_Factory implements Provider<RedditConnectivityManager> {
  private final Provider<Context> contextProvider;

  /**
   * The provider is kept rather than called, so the Context is fetched again at each get() instead
   * of once when the factory is built.
   */
  public RedditConnectivityManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RedditConnectivityManager_Factory create(Provider<Context> contextProvider) {
    return new RedditConnectivityManager_Factory(contextProvider);
  }

  public static RedditConnectivityManager newInstance(Context context) {
    return new RedditConnectivityManager(context);
  }

  @Override
  public RedditConnectivityManager get() {
    return newInstance(contextProvider.get());
  }
}
