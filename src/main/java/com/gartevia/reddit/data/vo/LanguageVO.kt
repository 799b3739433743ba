/*
 * Immutable record of the three strings for one language: name, code and nameInCountry.
 */
package com.gartevia.reddit.data.vo

data class LanguageVO(
    val name: String,
    val code: String,
    val nameInCountry: String
)
