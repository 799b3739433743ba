/*
 * Supplies dependency-free UploadImgurUseCase objects; the factory is shared through a holder
 * class, while get() builds a new use case every call.
 */
package com.gartevia.reddit.domain.usecase.comment;

import javax.inject.Provider;

public final class UploadImgurUseCase_Factory implements Provider {
  @Override
  public UploadImgurUseCase get() {
    return newInstance();
  }

  public static UploadImgurUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static UploadImgurUseCase newInstance() {
    return new UploadImgurUseCase();
  }

  /**
   * Java initializes this class on first use, so INSTANCE is created lazily and once.
   */
  public static final class InstanceHolder {
    private static final UploadImgurUseCase_Factory INSTANCE = new UploadImgurUseCase_Factory();

    private InstanceHolder() {}

    public static UploadImgurUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
