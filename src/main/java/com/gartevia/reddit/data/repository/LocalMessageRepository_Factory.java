/*
 * Exposes LocalMessageRepository construction as a javax.inject Provider, creating a new
 * repository each time get runs.
 */
package com.gartevia.reddit.data.repository;

import javax.inject.Provider;

public final class LocalMessageRepository_Factory implements Provider {
  @Override
  public LocalMessageRepository get() {
    return newInstance();
  }

  public static LocalMessageRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalMessageRepository newInstance() {
    return new LocalMessageRepository();
  }

  /**
   * INSTANCE is created on the first create call, when this class is initialized, and is shared by
   * every later caller.
   */
  public static final class InstanceHolder {
    private static final LocalMessageRepository_Factory INSTANCE = new LocalMessageRepository_Factory();

    private InstanceHolder() {}
  }
}
