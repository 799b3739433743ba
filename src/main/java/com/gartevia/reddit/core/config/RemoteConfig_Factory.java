/*
 * Returns a new RemoteConfig on every get() call; because it needs no inputs, create() reuses one
 * shared factory.
 */
package com.gartevia.reddit.core.config;

import javax.inject.Provider;

public final class RemoteConfig_Factory implements Provider<RemoteConfig> {
  @Override
  public RemoteConfig get() {
    return newInstance();
  }

  public static RemoteConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfig newInstance() {
    return new RemoteConfig();
  }

  /**
   * The nested holder's static field is first built when create() first touches InstanceHolder.
   */
  public static final class InstanceHolder {
    private static final RemoteConfig_Factory INSTANCE = new RemoteConfig_Factory();

    private InstanceHolder() {}
  }
}
