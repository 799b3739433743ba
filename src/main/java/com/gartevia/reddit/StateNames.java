/*
 * Names states 1 and 2, and offers a six-entry number array plus a helper that appends to a
 * builder.
 */
package com.gartevia.reddit;

public final class StateNames {
  public static int[] newIntArray() {
    return new int[] {1, 2, 3, 4, 5, 6};
  }

  public static String appendIntAndChar(StringBuilder builder, int value, char symbol) {
    // Changes the given builder in place, so "x", 5 and ':' leave "x5:" in it, and that text is
    // also returned.
    builder.append(value);
    builder.append(symbol);
    return builder.toString();
  }

  public static String describeState(int index) {
    if (index == 1) {
      return "BoundReached";
    }
    if (index == 2) {
      return "Finished";
    }
    // Every other index returns the four-letter text "null", not a null reference.
    return "null";
  }
}
