/*
 * Exposes the SavedCommentViewModel class-name key from
 * SavedCommentViewModel_HiltModules.KeyModule as a Provider<String>. create() always returns the
 * same instance from the nested holder.
 */
package com.gartevia.reddit.presentation.home.me.saved;

import java.util.Objects;

import javax.inject.Provider;

public final class SavedCommentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SavedCommentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = SavedCommentViewModel_HiltModules.KeyModule.provide();
    // A null key would throw NullPointerException with this message instead of reaching callers of
    // get().
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance once, thread-safely, on the first use of InstanceHolder.
     */
    private static final SavedCommentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedCommentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SavedCommentViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
