/*
 * Groups two holders for KeywordSettingsViewModel: BindsModule declares it as an androidx
 * ViewModel, and KeyModule returns its fully qualified class name as a string.
 */
package com.gartevia.reddit.presentation.settings.keyword;

import androidx.lifecycle.ViewModel;

public final class KeywordSettingsViewModel_HiltModules {
  private KeywordSettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(KeywordSettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.gartevia.reddit.presentation.settings.keyword.KeywordSettingsViewModel";
    }
  }
}
