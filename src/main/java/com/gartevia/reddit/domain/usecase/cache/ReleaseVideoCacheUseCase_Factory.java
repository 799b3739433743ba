/*
 * Produces ReleaseVideoCacheUseCase objects around a VideoCacheManager; the manager comes from the
 * held provider at each get() call, not when the factory is built, and newInstance constructs a
 * new use case each time.
 */
package com.gartevia.reddit.domain.usecase.cache;

import com.gartevia.reddit.core.video.VideoCacheManager;

import javax.inject.Provider;

public final class ReleaseVideoCacheUseCase_Factory implements Provider {
  private final Provider<VideoCacheManager> videoCacheManagerProvider;

  public ReleaseVideoCacheUseCase_Factory(
      Provider<VideoCacheManager> videoCacheManagerProvider) {
    this.videoCacheManagerProvider = videoCacheManagerProvider;
  }

  public static ReleaseVideoCacheUseCase_Factory create(
      Provider<VideoCacheManager> videoCacheManagerProvider) {
    return new ReleaseVideoCacheUseCase_Factory(videoCacheManagerProvider);
  }

  /**
   * Lets callers with a VideoCacheManager in hand build the use case without going through a
   * provider.
   */
  public static ReleaseVideoCacheUseCase newInstance(VideoCacheManager videoCacheManager) {
    return new ReleaseVideoCacheUseCase(videoCacheManager);
  }

  @Override
  public ReleaseVideoCacheUseCase get() {
    return newInstance(videoCacheManagerProvider.get());
  }
}
