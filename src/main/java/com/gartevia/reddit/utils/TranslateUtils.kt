/*
 * Computes a tk token from the text's UTF-8 bytes and the two parts of TKK. mix runs over each
 * byte and then a final round, and the result is reduced to six digits.
 */
package com.gartevia.reddit.utils

object TranslateUtils {
    /** The translate web endpoint's key pair (its "TKK"). */
    private const val TKK = "406644.3293161072"

    /** The "tk" value the translate endpoint asks with the text: a hash of its UTF-8 bytes. */
    fun calculateToken(text: String): String {
        val (first, second) = TKK.split(".").map { it.toLong() }
        var a = first.toInt()
        for (byte in text.toByteArray(Charsets.UTF_8)) {
            a = mix(a + (byte.toInt() and 0xFF), "+-a^+6")
        }
        a = mix(a, "+-3^+b+-f")
        a = a xor second.toInt()
        // The Int is read as unsigned before % 1_000_000, so the first part of the result is
        // always between 0 and 999999.
        val result = (a.toLong() and 0xFFFFFFFFL) % 1_000_000
        return "$result.${result xor first}"
    }

    private fun mix(value: Int, ops: String): Int {
        var a = value
        var i = 0
        while (i < ops.length - 2) {
            val c = ops[i + 2]
            // Each three-character group in ops holds three things. The first is an operator: '+'
            // adds, anything else is xor. The second is a direction: '+' is an unsigned right
            // shift, anything else a left shift. The third is a shift amount, either a digit or a
            // letter where 'a' is 10. For example, "+-a" means a + (a shl 10).
            val shift = if (c >= 'a') c.code - 87 else c.digitToInt()
            val d = if (ops[i + 1] == '+') a ushr shift else a shl shift
            a = if (ops[i] == '+') a + d else a xor d
            i += 3
        }
        return a
    }
}
