/*
 * Supplies dependency-free OpenGraphUseCase objects; create() returns one shared factory, but
 * every get() call still constructs a new use case.
 */
package com.gartevia.reddit.domain.usecase.common;

import javax.inject.Provider;

public final class OpenGraphUseCase_Factory implements Provider {
  @Override
  public OpenGraphUseCase get() {
    return newInstance();
  }

  public static OpenGraphUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static OpenGraphUseCase newInstance() {
    return new OpenGraphUseCase();
  }

  /**
   * The nested class is initialized on first access, so INSTANCE is built once, lazily.
   */
  public static final class InstanceHolder {
    private static final OpenGraphUseCase_Factory INSTANCE = new OpenGraphUseCase_Factory();

    private InstanceHolder() {}

    public static OpenGraphUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
