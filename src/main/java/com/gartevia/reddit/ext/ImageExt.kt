/*
 * Provides reduceAmp, which returns its receiver string unchanged.
 */
package com.gartevia.reddit.ext

fun String.reduceAmp(): String {
    // 暂不做替换，原样返回
    return this
}
