/*
 * Finishes the host screen when invoked; the stored context must be an Activity, or the cast
 * throws.
 */
package com.gartevia.reddit.presentation.home

import android.app.Activity
import android.content.Context

internal class HomeScreenFinishActivity(private val context: Context) : () -> Unit {
    override fun invoke() {
        (context as Activity).finish()
    }
}
