/*
 * Builds zero FlingVelocity values whatever the input is, and builds WrappedError messages from
 * three parts.
 */
package com.gartevia.reddit;

import errors.WrappedError;

import kotlin.coroutines.Continuation;

import scroll.FlingHandler;

import unit.FlingVelocity;

public final class ErrorFactories {
  /**
   * Ignores every argument and returns a new FlingVelocity that wraps the ZERO constant;
   * createDefaultValue below does the same.
   */
  public static Object createDefaultSized(FlingHandler input, long width, long height,
      Continuation block) {
    FlingVelocity.Companion companion = FlingVelocity.Companion;
    long zero = FlingVelocity.ZERO;
    return new FlingVelocity(zero);
  }

  public static Object createDefaultValue(FlingHandler input, long context,
      Continuation continuation) {
    FlingVelocity.Companion companion = FlingVelocity.Companion;
    long zero = FlingVelocity.ZERO;
    return new FlingVelocity(zero);
  }

  /**
   * Joins the parts with no separators, so "id ", 7 and " failed" give "id 7 failed", then wraps
   * that text with the throwable.
   */
  public static WrappedError wrapError(String message, long cause, String origin,
      Throwable context) {
    return WrappedError.of(message + cause + origin, context);
  }
}
