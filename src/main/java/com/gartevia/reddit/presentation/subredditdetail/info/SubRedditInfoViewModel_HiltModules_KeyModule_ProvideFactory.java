/*
 * Supplies the SubRedditInfoViewModel key string through the Provider interface. Both get and the
 * static provide go to KeyModule.provide and add a null check. A single shared factory lives in
 * InstanceHolder, and the JVM creates it on first use of that holder, so every create call returns
 * the same object.
 */
package com.gartevia.reddit.presentation.subredditdetail.info;

import java.util.Objects;

import javax.inject.Provider;

public final class SubRedditInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubRedditInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // requireNonNull throws NullPointerException with this message if KeyModule.provide returns
    // null; since that method returns a literal, the check passes as written.
    return Objects.requireNonNull(SubRedditInfoViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final SubRedditInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubRedditInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SubRedditInfoViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
