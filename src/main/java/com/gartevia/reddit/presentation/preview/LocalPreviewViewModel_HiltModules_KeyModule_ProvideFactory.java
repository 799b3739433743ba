/*
 * Supplies the LocalPreviewViewModel key string as a Provider: get() delegates to the static
 * provide(), which reads LocalPreviewViewModel_HiltModules.KeyModule.provide() and rejects null.
 * create() returns the shared instance from InstanceHolder.
 */
package com.gartevia.reddit.presentation.preview;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocalPreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static LocalPreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object, since the factory keeps no state of its own.
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Objects.requireNonNull(LocalPreviewViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which the JVM does once, on the first
     * create() call.
     */
    private static final LocalPreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalPreviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static LocalPreviewViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
