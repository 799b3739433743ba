/*
 * Links SettingsViewModel to an abstract method that exposes it as a ViewModel, and to a key
 * method giving its fully qualified name.
 */
package com.gartevia.reddit.presentation.settings;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Has to equal the class's actual qualified name; moving or renaming the class needs this
      // literal updated too.
      return "com.gartevia.reddit.presentation.settings.SettingsViewModel";
    }
  }
}
