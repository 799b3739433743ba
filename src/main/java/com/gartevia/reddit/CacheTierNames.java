/*
 * Maps tier numbers 1 to 4 to MEMORY_CACHE, MEMORY, DISK and NETWORK, and also offers the matching
 * number array and a concat helper.
 */
package com.gartevia.reddit;

public final class CacheTierNames {
  public static int[] newIntArray() {
    return new int[] {1, 2, 3, 4};
  }

  public static String concat(String one, int two, String three) {
    return one + two + three;
  }

  public static String cacheTierName(int index) {
    if (index == 1) {
      return "MEMORY_CACHE";
    }
    if (index == 2) {
      return "MEMORY";
    }
    if (index == 3) {
      return "DISK";
    }
    // Any index outside 1 to 4 reaches throw null, which raises a NullPointerException.
    if (index != 4) {
      throw null;
    }
    return "NETWORK";
  }
}
