/*
 * Forwards the Google Mobile Ads initialization result to RedditApplication.handleInitStatus
 * through one shared listener instance.
 */
package com.gartevia.reddit;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AppInitializer implements OnInitializationCompleteListener {
  /**
   * A single shared listener, so callers of the initializer do not need to create one each time.
   */
  public static final AppInitializer instance = new AppInitializer();

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    RedditApplication.handleInitStatus(status);
  }
}
