/*
 * Extension helpers that read a Submission and derive display data from it: gallery images,
 * preview, video, poll link and a SubmissionType. type() relies on the private predicates at the
 * end, and isVideo() relies on realRedditVideo(), so changing that fallback order also changes
 * which posts count as VIDEO.
 */
package com.gartevia.reddit.ext

import android.content.Context
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.commons.ImageDetail
import com.zalveno.araw.models.commons.RedditVideo
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.SubmissionType
import com.gartevia.reddit.data.vo.wrap.HistorySubmission
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.google.gson.Gson
import org.jsoup.Jsoup

/**
 * Compares the author with the username stored in LocalConfig; when no account info is stored, the
 * comparison is against null.
 */
fun Submission.createdByMe(context: Context): Boolean {
    val localConfig = LocalConfig(context)
    return author == localConfig.myAccountInfo?.username
}

/**
 * Walks the galleryData items in order and looks up each mediaId in mediaMetadata, keeping only
 * entries that have a url, width and height; an item whose metadata lacks y is dropped. Returns
 * null when the items or mediaMetadata are missing.
 */
fun Submission.galleryList(): List<ImageDetail>? {
    AppLog.log(Gson().toJson(mediaMetadata))
    val list = galleryData?.items?.map { it.mediaId }
    return mediaMetadata?.let { metadata ->
        list?.mapNotNull {
            val media = metadata[it]
            // Entries with mime type image/gif use the gif url instead of u.
            val url = if (media?.m == "image/gif") {
                media.s?.gif
            } else {
                media?.s?.u
            }
            Pair(url?.reduceAmp(), Pair(media?.s?.x, media?.s?.y))
        }?.mapNotNull { pair ->
            val url = pair.first
            val x = pair.second.first
            val y = pair.second.second
            if (url == null || x == null || y == null) {
                return@mapNotNull null
            } else {
                ImageDetail(url = url, width = x, height = y)
            }
        }
    }
}

fun Submission.isGif(): Boolean {
    return cover?.endsWith(".gif") ?: false
}

fun Submission.previewImage(): ImageDetail? {
    return if (preview?.images?.size != -1) {
        preview?.images?.getOrNull(0)?.source
    } else {
        null
    }
}

/**
 * Tries the post's own media video, then its preview video, then the same two on the first
 * crosspost parent.
 */
fun Submission.realRedditVideo(): RedditVideo? {
    return (redditMedia?.redditVideo ?: preview?.redditVideoPreview ?: crosspostParentList?.firstOrNull()?.redditMedia?.redditVideo) ?: crosspostParentList?.firstOrNull()?.preview?.redditVideoPreview
}

fun Submission.videoUrl(): String? {
    return this.redditMedia?.redditVideo?.fallbackUrl
}

/**
 * created is in seconds since the epoch, not milliseconds.
 */
fun Submission.toHistorySubmission() = HistorySubmission(
    id = id,
    submission = this,
    created = System.currentTimeMillis() / 1000
)

/**
 * The first match wins, so a self post carrying poll data is POLL, and a gallery is GALLERY even
 * if it has a video.
 */
fun Submission.type(): SubmissionType {
    return when {
        isPoll() -> SubmissionType.POLL
        isGallery == true -> SubmissionType.GALLERY
        isSelf -> SubmissionType.SELF
        isVideo() -> SubmissionType.VIDEO
        isImage() -> SubmissionType.IMAGE
        else -> SubmissionType.LINK
    }
}

fun Submission.pollVoteUrl(): String? {
    return if (selfTextHtml != null && selfTextHtml?.contains("href") == true) {
        // poll
        val urls = mutableListOf<String>()
        // Unescapes the angle brackets so Jsoup sees real anchor tags; the first href found is
        // returned.
        val poll = selfTextHtml!!.replace("&lt;", "<").replace("&gt;", ">")
        AppLog.log("poll = $poll")
        Jsoup.parse(poll).select("a").map {
            urls.add(it.attr("href"))
        }
        urls.firstOrNull()
    } else {
        null
    }
}

private fun Submission.isPoll(): Boolean {
    return pollData != null
}

private fun Submission.isImage() = postHint == "image"

private fun Submission.isVideo() = realRedditVideo() != null

private fun Submission.isLink() = postHint == "link"

fun Submission.toRedditSubmission() = RedditSubmission(this)
