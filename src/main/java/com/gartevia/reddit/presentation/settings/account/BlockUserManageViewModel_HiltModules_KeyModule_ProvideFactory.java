/*
 * Exposes the BlockUserManageViewModel key string as a Provider<String>. get() and the static
 * provide() both return the string from BlockUserManageViewModel_HiltModules.KeyModule, rejecting
 * null. create() returns one instance kept in InstanceHolder.
 */
package com.gartevia.reddit.presentation.settings.account;

import java.util.Objects;

import javax.inject.Provider;

public final class BlockUserManageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BlockUserManageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = BlockUserManageViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message when the key is null, so provide() never
    // returns null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the JVM initializes InstanceHolder on its first use. Later create() calls
     * reuse this object.
     */
    private static final BlockUserManageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlockUserManageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static BlockUserManageViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
