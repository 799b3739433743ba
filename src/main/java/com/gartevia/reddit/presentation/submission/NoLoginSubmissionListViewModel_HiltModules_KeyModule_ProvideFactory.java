/*
 * Supplies the NoLoginSubmissionListViewModel key string through one shared Provider object:
 * create returns the InstanceHolder singleton, and both get and the static provide read
 * KeyModule.provide and reject a null result.
 */
package com.gartevia.reddit.presentation.submission;

import java.util.Objects;

import javax.inject.Provider;

public final class NoLoginSubmissionListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static NoLoginSubmissionListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = NoLoginSubmissionListViewModel_HiltModules.KeyModule.provide();
    // requireNonNull throws a NullPointerException with this message if the key method returns
    // null, so a caller of provide or get never receives a null key.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * The holder class is initialized only when instance() is first called, so INSTANCE is built
   * once, lazily, under the JVM's class initialization rules, and every create() call returns that
   * same object.
   */
  public static final class InstanceHolder {
    private static final NoLoginSubmissionListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoLoginSubmissionListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static NoLoginSubmissionListViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
