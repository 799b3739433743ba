/*
 * Immutable account snapshot; data-class equality compares all four fields, loginTime included.
 */
package com.gartevia.reddit.data.vo

data class MyAccountInfo(
    val id: String,
    val username: String,
    val avatar: String,
    val loginTime:Long
)
