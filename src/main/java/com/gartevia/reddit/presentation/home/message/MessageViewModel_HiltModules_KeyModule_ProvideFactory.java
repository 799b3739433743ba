/*
 * A Provider<String> for MessageViewModel's key. get and provide return KeyModule's string and
 * throw NullPointerException with the shown message if it is null. create always returns the
 * single lazily built instance.
 */
package com.gartevia.reddit.presentation.home.message;

import java.util.Objects;

import javax.inject.Provider;

public final class MessageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(MessageViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
