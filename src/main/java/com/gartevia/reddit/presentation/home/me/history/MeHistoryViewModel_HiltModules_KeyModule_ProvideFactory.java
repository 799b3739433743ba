/*
 * Exposes the MeHistoryViewModel key from MeHistoryViewModel_HiltModules.KeyModule as a
 * Provider<String>. create() returns one shared instance kept in a nested holder.
 */
package com.gartevia.reddit.presentation.home.me.history;

import java.util.Objects;

import javax.inject.Provider;

public final class MeHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = MeHistoryViewModel_HiltModules.KeyModule.provide();
    // If KeyModule.provide ever returned null, this would throw NullPointerException with this
    // message, so get() never hands null to its callers.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM builds this instance once, thread-safely, when InstanceHolder is first used.
     */
    private static final MeHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MeHistoryViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
