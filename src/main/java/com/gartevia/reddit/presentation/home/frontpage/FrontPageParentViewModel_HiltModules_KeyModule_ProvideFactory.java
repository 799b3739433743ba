package com.gartevia.reddit.presentation.home.frontpage;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Serves FrontPageParentViewModel's key as a javax.inject Provider: get() and the static provide()
 * both return KeyModule.provide() after a null check, which would throw NullPointerException with
 * the fixed message.
 */
public final class FrontPageParentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FrontPageParentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance, built when the nested holder class is first used and initialized only
    // once by the JVM.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(FrontPageParentViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final FrontPageParentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FrontPageParentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
