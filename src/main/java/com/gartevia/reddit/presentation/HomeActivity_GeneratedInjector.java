/*
 * Declares the injection method that Hilt_HomeActivity.inject() calls on the activity component.
 */
package com.gartevia.reddit.presentation;

/**
 * Entry point through which the activity component fills the fields of HomeActivity.
 */
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
