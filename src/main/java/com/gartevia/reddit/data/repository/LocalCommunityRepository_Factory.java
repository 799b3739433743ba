/*
 * Hands out LocalCommunityRepository objects through the javax.inject Provider contract, building
 * a new repository on every get call.
 */
package com.gartevia.reddit.data.repository;

import javax.inject.Provider;

public final class LocalCommunityRepository_Factory implements Provider {
  @Override
  public LocalCommunityRepository get() {
    return newInstance();
  }

  public static LocalCommunityRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalCommunityRepository newInstance() {
    return new LocalCommunityRepository();
  }

  /**
   * The JVM initializes INSTANCE only when create first touches this holder, so one factory object
   * is built lazily and then reused.
   */
  public static final class InstanceHolder {
    private static final LocalCommunityRepository_Factory INSTANCE = new LocalCommunityRepository_Factory();

    private InstanceHolder() {}
  }
}
