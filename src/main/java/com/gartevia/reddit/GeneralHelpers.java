package com.gartevia.reddit;

import android.os.Bundle;

import bundles.BundleKeys;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralHelpers {
  // A flag of 0 means the named value is missing.
  public static void checkNotNull(int flag, String name) {
    if (flag == 0) {
      NullPointerException exception = new NullPointerException(name + " must not be null");
      // Trims Intrinsics frames so the stack trace starts at the caller.
      Intrinsics.sanitizeStackTrace(exception, Intrinsics.class.getName());
      throw exception;
    }
  }

  public static Integer getIntFromBundle(int field, Bundle bundle) {
    // A missing key reads as 0, the Bundle default, and is boxed.
    int value = bundle.getInt(BundleKeys.keyFor(field));
    return value;
  }

  public static String concatStringInt(String message, int extra) {
    return message + extra;
  }
}
