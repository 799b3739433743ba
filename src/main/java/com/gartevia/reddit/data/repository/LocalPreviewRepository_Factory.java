/*
 * Serves LocalPreviewRepository objects through a javax.inject Provider, with get delegating to
 * newInstance for a new object each call.
 */
package com.gartevia.reddit.data.repository;

import javax.inject.Provider;

public final class LocalPreviewRepository_Factory implements Provider {
  @Override
  public LocalPreviewRepository get() {
    return newInstance();
  }

  public static LocalPreviewRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalPreviewRepository newInstance() {
    return new LocalPreviewRepository();
  }

  /**
   * The holder class is initialized only on first use, so the factory is created lazily and only
   * once, without locking.
   */
  public static final class InstanceHolder {
    private static final LocalPreviewRepository_Factory INSTANCE = new LocalPreviewRepository_Factory();

    private InstanceHolder() {}
  }
}
