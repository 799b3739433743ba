/*
 * Supplies GalleryPickerViewModel's string key as a javax.inject Provider; get and the static
 * provide both return KeyModule.provide's value, throwing NullPointerException with that message
 * on null.
 */
package com.gartevia.reddit.widget.post;

import java.util.Objects;

import javax.inject.Provider;

public final class GalleryPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GalleryPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(GalleryPickerViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is built on create's first call, and every later call returns that same object.
   */
  private static final class InstanceHolder {
    private static final GalleryPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GalleryPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
