package com.gartevia.reddit.core.log

import android.util.Log

/**
 * The app's one logger, writing to android.util.Log under the "AppLog" tag.
 */
object AppLog {
    private const val TAG = "AppLog"

    val instance: AppLog get() = this
    val logger: AppLog get() = this

    fun log(msg: Any?) { Log.d(TAG, msg.toString()) }
    fun print(msg: Any?) = log(msg)
    fun s(msg: Any?) = log(msg)
    fun d(msg: Any?) = log(msg)
    fun debug(msg: Any?) = log(msg)
    fun i(msg: Any?) { Log.i(TAG, msg.toString()) }
    fun info(msg: Any?) = i(msg)
    fun e(msg: Any?) { Log.e(TAG, msg.toString()) }
}
