/*
 * Derives display data from comment models: a colour for each nesting depth, whether the signed-in
 * account wrote a comment, and the image and other links in a comment's HTML body. imageList and
 * urlList parse the body the same way and apply the same image and imgur tests, so an anchor link
 * lands in at most one of the two lists.
 */
package com.gartevia.reddit.ext

import android.content.Context

import androidx.compose.ui.graphics.Color

import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.base.CommentData
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.comment.CommentImage
import com.gartevia.reddit.data.vo.comment.CommentImageType

import java.util.ArrayList

import org.jsoup.Jsoup

//评论嵌套层级颜色
fun CommentData.depthColor(): Color {
    // Depths 0 to 17 each get a fixed color, and deeper replies fall back to Color.Black.
    return Color(when (depth) {
        0 -> 0xFFA4C400
        1 -> 0xFFFA6800
        2 -> 0xFF1BA1E2
        3 -> 0xFFE3C800
        4 -> 0xFFF472D0
        5 -> 0xFF0050EF
        6 -> 0xFFF0A30A
        7 -> 0xFF760A917
        8 -> 0xFFD80073
        9 -> 0xFF700ABA9
        10 -> 0xFF2872B7
        11 -> 0xFFAA00FF
        12 -> 0xFF008A50
        13 -> 0xFF6A00FF
        14 -> 0xFFE51400
        15 -> 0xFF6D8764
        16 -> 0xFFA0522D
        17 -> 0xFF7039A1
        else -> return Color.Black
    })
}

/**
 * Builds a LocalConfig on every call and compares the author with the stored account's username;
 * when no account is stored, the right side is null.
 */
fun Comment.createdByMe(context: Context): Boolean {
    val config = LocalConfig(context)
    return author == config.myAccountInfo?.username
}

fun CommentData.imageList(): List<CommentImage> {
    if (this is Comment) {
        if (bodyHtml.contains("href")) {
            val list = ArrayList<CommentImage>()
            // Unescaping &lt; and &gt; turns escaped markup back into tags so Jsoup can find the
            // img and a elements; other entities are left as they are.
            val fixedText =
                bodyHtml.replace("&lt;", "<").replace("&gt;", ">")
            val doc = Jsoup.parse(fixedText)
            doc.select("img")
                .map {
                    it.attr("src")
                }
                .forEach {
                    CommentImage(it).apply { list.add(this) }
                }
            val extList = listOf(".jpg", ".png", ".jpeg", ".gif")
            doc.select("a")
                .map {
                    it.attr("href")
                }
                .forEach { url ->
                    if (extList.any {
                        url.endsWith(it)
                    }) {
                        list.add(CommentImage(url))
                    } else if (url.contains("imgur.com") && !url.endsWith(".com") && !url.endsWith(".com/")) {
                        list.add(CommentImage(url, CommentImageType.Imgur))
                    }
                }
            return list
        }
    }
    return emptyList()
}

fun CommentData.urlList(): List<String> {
    if (this is Comment) {
        if (bodyHtml.contains("href")) {
            // AutoModerator comments yield no links here, though imageList still collects their
            // images.
            if (author == "AutoModerator") {
                return emptyList()
            }
            val list = ArrayList<String>()
            val fixedHtml = bodyHtml.replace("&lt;", "<").replace("&gt;", ">")
            val doc = Jsoup.parse(fixedHtml)
            val extList = listOf(".jpg", ".png", ".jpeg", ".gif")
            doc.select("a")
                .map {
                    it.attr("href")
                }
                .forEach { url ->
                    if (extList.any {
                        url.endsWith(it)
                    }) {
                        //图片
                    } else if (url.contains("imgur.com") && !url.endsWith(".com") && !url.endsWith(".com/")) {
                        //imgur
                    } else if (url.startsWith("/r/") || url.startsWith("/u/")) {
                        //子论坛、用户详情
                    } else {
                        // Only links that fail the image, imgur and /r/ or /u/ tests are kept; for
                        // example /r/x is dropped, while a full article link stays.
                        list.add(url)
                    }
                }
            return list
        }
    }
    return emptyList()
}
