/*
 * Supplies KeyModule's string key as a javax.inject Provider. get() and the static provide() both
 * call KeyModule.provide() and turn a null result into a NullPointerException. create() always
 * returns one shared instance, which is built on first use of InstanceHolder.
 */
package com.gartevia.reddit.widget.detail;

import java.util.Objects;

import javax.inject.Provider;

public final class CommentDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommentDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(CommentDialogViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final CommentDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
