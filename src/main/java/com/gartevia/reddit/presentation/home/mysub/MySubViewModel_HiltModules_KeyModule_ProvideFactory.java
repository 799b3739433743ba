/*
 * Supplies the MySubViewModel key string through the Provider interface: get() and the static
 * provide() both read MySubViewModel_HiltModules.KeyModule.provide() and check it for null.
 * create() always returns the single instance held by InstanceHolder.
 */
package com.gartevia.reddit.presentation.home.mysub;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MySubViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static MySubViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // The key is a constant literal, so this check throws a NullPointerException with the given
    // message only if KeyModule.provide() is changed to return null.
    return Objects.requireNonNull(MySubViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final MySubViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MySubViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MySubViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
