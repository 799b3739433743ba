package com.gartevia.reddit.presentation.home.me.comments;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Serves MeCommentViewModel's key as a javax.inject Provider: get() and the static provide() both
 * return KeyModule.provide() after a null check, which would throw NullPointerException with the
 * fixed message.
 */
public final class MeCommentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeCommentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Each call gets the same instance; the nested holder class creates it on first use, and the
    // JVM initializes that class only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(MeCommentViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MeCommentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeCommentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
