/*
 * Serves KeyModule's key string as a Provider<String>. Both get and provide return that string,
 * and they throw NullPointerException with the given message if it is ever null.
 */
package com.gartevia.reddit.presentation.home.me.sub;

import java.util.Objects;

import javax.inject.Provider;

public final class MeSubViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeSubViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(MeSubViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM loads this holder only on the first create call, so the one shared instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final MeSubViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeSubViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
