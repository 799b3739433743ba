/*
 * Pairs two holders for ThemeSettingsViewModel: BindsModule declares it as an androidx ViewModel,
 * and KeyModule returns its fully qualified class name.
 */
package com.gartevia.reddit.presentation.settings.theme;

import androidx.lifecycle.ViewModel;

public final class ThemeSettingsViewModel_HiltModules {
  private ThemeSettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ThemeSettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.settings.theme.ThemeSettingsViewModel";
    }
  }
}
