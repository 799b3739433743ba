/*
 * Holds two separator strings, each wrapped in newline characters on both sides.
 */
package com.gartevia.reddit.core.constant

class Splitor {

    companion object {

        const val SPLIT_LINE = "\n723416\n"

        const val SPLIT_LINE_LATIN = "\nQWERTE\n"
    }

}
