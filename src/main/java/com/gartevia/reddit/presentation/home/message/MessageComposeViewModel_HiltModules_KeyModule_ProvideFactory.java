/*
 * A Provider<String> for MessageComposeViewModel's key. get and provide return KeyModule's string
 * and throw NullPointerException with the shown message if it is null. create always returns one
 * instance, built lazily when InstanceHolder's class is first initialized.
 */
package com.gartevia.reddit.presentation.home.message;

import java.util.Objects;

import javax.inject.Provider;

public final class MessageComposeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessageComposeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(MessageComposeViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MessageComposeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageComposeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
