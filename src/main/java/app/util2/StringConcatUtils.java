/*
 * Small static helpers that join strings in fixed order and read a required Boolean by key.
 */
package app.util2;

import ih.i_2;

public final class StringConcatUtils {

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static boolean requireBoolean(ti.b_2.b_3 source, int key, String message) {
        Boolean value = source.b(key);
        // i_2.e receives the value and message before the Boolean is unboxed.
        i_2.e(value, message);
        return value.booleanValue();
    }
}
