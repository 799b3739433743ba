/*
 * Small static helpers: a default array from e_2.f, fixed five-part concatenation, and a label for
 * position codes.
 */
package app.util2;

import v.e_2;

public final class MiscUtils {

    public static int[] createDefaultArray() {
        return e_2.f(3);
    }

    public static StringBuilder concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Codes other than 1, 2 and 3 return the text "null", not a null reference.
     */
    public static String positionToString(int pos) {
        if (pos == 1) return "INVARIANT";
        if (pos == 2) return "IN";
        if (pos == 3) return "OUT";
        return "null";
    }
}
