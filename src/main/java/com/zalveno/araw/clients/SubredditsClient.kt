/*
 * Reads and changes communities through client.api: single and batched lookups, rules, flairs,
 * moderators, subscribing, and three kinds of posting. Link and text posts go as form fields to
 * api.submit, while gallery and poll posts are built by postBody into an ordered map and sent as a
 * JSON body made with client.moshi. Each method makes one blocking request.
 */
package com.zalveno.araw.clients

import com.zalveno.araw.RedditClient
import com.zalveno.araw.models.Flair
import com.zalveno.araw.models.GalleryImage
import com.zalveno.araw.models.SubredditRule
import com.zalveno.araw.models.User
import com.zalveno.araw.models.base.SubredditData
import com.zalveno.araw.models.commons.SubmissionKind
import com.zalveno.araw.models.responses.GenericResponse
import com.zalveno.araw.run
import com.zalveno.araw.send
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** Communities: about, rules, flairs, moderators, joining, and posting into them. */
class SubredditsClient(private val client: RedditClient) {

    private val api get() = client.api

    fun subreddit(name: String): SubredditData = api.subreddit(name).run().data

    /** The named communities, in one api/info request. */
    fun subreddits(names: List<String>): List<SubredditData> {
        // An empty list would send an empty sr_name, so the request is skipped and nothing is
        // asked for.
        if (names.isEmpty()) return emptyList()
        // Names are joined with commas, so ["a", "b"] becomes sr_name=a,b; raw_json=1 is sent as
        // in the fetchers' queries.
        return api.subreddits("api/info", mapOf("sr_name" to names.joinToString(","), "raw_json" to "1"))
            .run().data.children.map { it.data }
    }

    /**
     * A single page of at most 100 communities; no after is passed, so later pages are never asked
     * for.
     */
    fun popularSubreddits(): List<SubredditData> =
        api.subreddits("subreddits/popular", mapOf("limit" to "100", "raw_json" to "1")).run().data.children.map { it.data }

    fun rules(subreddit: String): List<SubredditRule> = api.rules(subreddit).run().rules

    /**
     * Takes the whole SubredditData, but only its displayName reaches the request.
     */
    fun subredditFlairs(subreddit: SubredditData): List<Flair> = api.flairs(subreddit.displayName).run()

    fun subredditModerators(subreddit: String): List<User> = api.moderators(subreddit).run().data.children

    /** action true joins, false leaves. */
    fun subscribe(subreddits: List<String>, action: Boolean) {
        val fields = HashMap<String, String>()
        fields["action"] = if (action) "sub" else "unsub"
        fields["sr_name"] = subreddits.joinToString(",")
        // skip_initial_defaults is sent only when joining, never when leaving.
        if (action) fields["skip_initial_defaults"] = "true"
        api.subscribe(fields).send()
    }

    fun submit(
        subreddit: String,
        title: String,
        kind: SubmissionKind,
        text: String = "",
        url: String = "",
        nsfw: Boolean? = null,
        spoiler: Boolean? = null,
        videoPosterUrl: String? = null,
        flair: Flair? = null
    ): GenericResponse {
        val fields = HashMap<String, String>()
        fields["api_type"] = "json"
        fields["sr"] = subreddit
        fields["title"] = title
        fields["kind"] = kind.requestName
        // Only one of text and url is sent: text for SELF posts, url for every other kind, so a
        // url given with a SELF post is dropped and vice versa.
        if (kind == SubmissionKind.SELF) fields["text"] = text else fields["url"] = url
        // Optional values are added only when not null, so an unset nsfw or spoiler sends no field
        // at all; a flair without text sends only flair_id.
        videoPosterUrl?.let { fields["video_poster_url"] = it }
        nsfw?.let { fields["nsfw"] = it.toString() }
        spoiler?.let { fields["spoiler"] = it.toString() }
        flair?.let {
            fields["flair_id"] = it.id
            it.text?.let { text -> fields["flair_text"] = text }
        }
        // resubmit and sendreplies are always true and cannot be changed by the caller.
        fields["resubmit"] = "true"
        fields["sendreplies"] = "true"
        return api.submit(fields).run()
    }

    fun submitGalleryPost(
        subreddit: String,
        title: String,
        isNsfw: Boolean? = null,
        isSpoiler: Boolean? = null,
        items: ArrayList<GalleryImage>,
        flair: Flair? = null
    ): GenericResponse {
        val body = postBody(subreddit, title, isNsfw, isSpoiler, flair)
        // Each GalleryImage becomes one JSON object with media_id, caption and outbound_url, kept
        // in the order of items.
        body["items"] = items.map { mapOf("media_id" to it.mediaId, "caption" to it.caption, "outbound_url" to it.outboundUrl) }
        return api.submitGallery(json(body)).run()
    }

    /** duration: days the poll stays open. */
    fun submitPollPost(
        subreddit: String,
        title: String,
        text: String,
        isNsfw: Boolean? = null,
        isSpoiler: Boolean? = null,
        options: ArrayList<String>,
        duration: Int,
        flair: Flair? = null
    ): GenericResponse {
        val body = postBody(subreddit, title, isNsfw, isSpoiler, flair)
        body["text"] = text
        body["options"] = options
        // options goes out as a JSON array of strings and duration as a JSON number.
        body["duration"] = duration
        return api.submitPoll(json(body)).run()
    }

    /**
     * Unlike submit, nsfw and spoiler are always present here and default to false; the linked map
     * keeps its keys in insertion order in the JSON.
     */
    private fun postBody(subreddit: String, title: String, nsfw: Boolean?, spoiler: Boolean?, flair: Flair?) =
        linkedMapOf<String, Any?>(
            "api_type" to "json",
            "sr" to subreddit,
            "title" to title,
            "nsfw" to (nsfw ?: false),
            "spoiler" to (spoiler ?: false),
            "sendreplies" to true,
            "show_error_list" to true
        ).apply {
            // flair_text is put even when the flair has no text, unlike submit, which leaves a
            // null text out.
            flair?.let {
                this["flair_id"] = it.id
                this["flair_text"] = it.text
            }
        }

    /**
     * Serializes the map with client.moshi's adapter for a raw Map and wraps the JSON text as an
     * application/json request body.
     */
    private fun json(body: Map<String, Any?>) =
        client.moshi.adapter(Map::class.java).toJson(body).toRequestBody("application/json".toMediaType())
}
