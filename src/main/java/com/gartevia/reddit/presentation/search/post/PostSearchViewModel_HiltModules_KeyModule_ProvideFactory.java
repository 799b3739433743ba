/*
 * Serves the PostSearchViewModel key string as a Provider<String>. Both get() and the static
 * provide() read the string from PostSearchViewModel_HiltModules.KeyModule and reject null.
 * create() returns one shared instance, held in InstanceHolder.
 */
package com.gartevia.reddit.presentation.search.post;

import java.util.Objects;

import javax.inject.Provider;

public final class PostSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PostSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = PostSearchViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if the key is null, so callers never receive a
    // null key.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM runs this initializer once, on first use of InstanceHolder, so every create() call
     * returns the same object.
     */
    private static final PostSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostSearchViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PostSearchViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
