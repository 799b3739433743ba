/*
 * Starts a StringBuilder holding left and then right, for callers that keep appending.
 */
package com.gartevia.reddit;

public final class StringConcat {
  public static StringBuilder concatStrings(String left, String right) {
    return new StringBuilder().append(left).append(right);
  }
}
