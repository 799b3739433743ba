package com.gartevia.reddit;

import init.InitListener;
import init.InitStatus;

public final class AppInitializer implements InitListener {
  /**
   * Shared stateless listener; reusing one instance is enough.
   */
  public static final AppInitializer instance = new AppInitializer();

  @Override
  public final void onInitialized(InitStatus status) {
    // Hands the status on to the application's static handler.
    RedditApplication.handleInitStatus(status);
  }
}
