/*
 * Couples BlockUserManageViewModel with an abstract method exposing it as an androidx ViewModel,
 * and a key method returning its fully qualified class name.
 */
package com.gartevia.reddit.presentation.settings.account;

import androidx.lifecycle.ViewModel;

public final class BlockUserManageViewModel_HiltModules {
  private BlockUserManageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BlockUserManageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Must stay equal to the class's package plus name, or the key no longer names the class.
      return "com.gartevia.reddit.presentation.settings.account.BlockUserManageViewModel";
    }
  }
}
