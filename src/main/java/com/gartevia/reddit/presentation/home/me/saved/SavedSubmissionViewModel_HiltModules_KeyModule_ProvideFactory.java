/*
 * Exposes the SavedSubmissionViewModel class-name key from
 * SavedSubmissionViewModel_HiltModules.KeyModule as a Provider<String>. create() always returns
 * the same instance from the nested holder.
 */
package com.gartevia.reddit.presentation.home.me.saved;

import java.util.Objects;

import javax.inject.Provider;

public final class SavedSubmissionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SavedSubmissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = SavedSubmissionViewModel_HiltModules.KeyModule.provide();
    // A null key would throw NullPointerException with this message instead of reaching callers of
    // get().
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance once, thread-safely, on the first use of InstanceHolder.
     */
    private static final SavedSubmissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedSubmissionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SavedSubmissionViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
