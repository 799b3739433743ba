/*
 * Identifies a multireddit by username and multiname; data-class equality compares both fields.
 */
package com.gartevia.reddit.data.vo

data class MultiReddit(
    val username: String,
    val multiname: String
)
