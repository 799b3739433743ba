/*
 * Groups two holders for PurchaseViewModel. BindsModule declares an abstract mapping to ViewModel,
 * and KeyModule returns a string key for it.
 */
package com.gartevia.reddit.presentation.purchase;

import androidx.lifecycle.ViewModel;

public final class PurchaseViewModel_HiltModules {
  private PurchaseViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PurchaseViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal spells out PurchaseViewModel's qualified name but is not derived from it, so
      // renaming or moving the class leaves it unchanged.
      return "com.gartevia.reddit.presentation.purchase.PurchaseViewModel";
    }
  }
}
