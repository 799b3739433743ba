/*
 * Converts HTML to plain text and reduces a URL to its host.
 */
package com.gartevia.reddit.ext

import android.os.Build
import android.text.Html

import java.net.URL

import org.jsoup.Jsoup

fun String?.stripHtml(): String {
    val fixedHtml = this?.replace("&lt;", "<")?.replace("&gt;", ">") ?: ""

    // The overload that takes flags exists only from API 24 (N), so older devices use the
    // single-argument form.
    val spanned = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        Html.fromHtml(fixedHtml)
    } else {
        Html.fromHtml(fixedHtml, Html.FROM_HTML_MODE_COMPACT)
    }

    return Jsoup.parse(spanned.toString()).text()
}

fun String.shortUrl(): String {
    try {
        val host = URL(this).host
        host.replace("www.", "").also {
            return it
        }
    } catch (e: Exception) {
        // 不是合法URL时返回原字符串
    }
    return this
}
