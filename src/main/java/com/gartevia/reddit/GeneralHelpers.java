/*
 * Helpers for a flag-based null check, an int lookup in a Bundle and joining a string with an int.
 */
package com.gartevia.reddit;

import android.os.Bundle;

import com.google.android.exoplayer2.util.Util;

public final class GeneralHelpers {
  // A flag of 0 means the named value is missing.
  public static void checkNotNull(int flag, String name) {
    // For example, checkNotNull(0, "url") throws a NullPointerException with the message "url must
    // not be null"; any nonzero flag passes.
    if (flag == 0) {
      NullPointerException exception = new NullPointerException(name + " must not be null");
      throw exception;
    }
  }

  public static Integer getIntFromBundle(int field, Bundle bundle) {
    // The key is the field number written in base 36, so field 10 reads key "a"; a missing key
    // yields 0, never null.
    int value = bundle.getInt(Util.intToStringMaxRadix(field));
    return value;
  }

  public static String concatStringInt(String message, int extra) {
    return message + extra;
  }
}
