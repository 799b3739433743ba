/*
 * Wraps RedditApi's post and comment endpoints. Listing fetchers are built here for paging, and
 * the comments fetcher is given this client rather than the raw API. commentsPage splits Reddit's
 * two-part comments answer into the post and its top-level comment data; submission() reuses it
 * with a one-comment limit. The save, hide, lock, delete, NSFW and spoiler toggles all go through
 * one thing-action call named by a string. uploadMedia uploads in two steps: it asks for a lease,
 * then posts the bytes with the lease's form fields to the lease's action URL.
 */
package com.zalveno.araw.clients

import android.webkit.MimeTypeMap
import com.zalveno.araw.RedditClient
import com.zalveno.araw.fetcher.CommentsFetcher
import com.zalveno.araw.fetcher.SubmissionsFetcher
import com.zalveno.araw.http.EnvelopedCommentDataListing
import com.zalveno.araw.http.EnvelopedSubmissionListing
import com.zalveno.araw.models.MoreComments
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.base.CommentData
import com.zalveno.araw.models.base.Replyable
import com.zalveno.araw.models.base.Saveable
import com.zalveno.araw.models.base.Thing
import com.zalveno.araw.models.base.Votable
import com.zalveno.araw.models.enums.CommentsSorting
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.zalveno.araw.models.responses.GenericResponse
import com.zalveno.araw.run
import com.zalveno.araw.send
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts and comments: listings, the comment tree and the actions on them. */
class ContributionsClient(private val client: RedditClient) {

    private val api get() = client.api

    fun createSubmissionsFetcher(
        subreddit: String?,
        limit: Long = SubmissionsFetcher.DEFAULT_LIMIT,
        sorting: SubmissionsSorting = SubmissionsFetcher.DEFAULT_SORTING,
        timePeriod: TimePeriod = SubmissionsFetcher.DEFAULT_TIMEPERIOD
    ) = SubmissionsFetcher(api, subreddit, limit, sorting, timePeriod)

    fun createCommentsFetcher(
        submissionId: String,
        focusedCommentId: String? = null,
        focusedCommentParentsNum: Int? = null,
        sorting: CommentsSorting = CommentsFetcher.DEFAULT_SORTING,
        limit: Long = CommentsFetcher.DEFAULT_LIMIT,
        depth: Int? = null
    ) = CommentsFetcher(this, submissionId, focusedCommentId, focusedCommentParentsNum, sorting, limit, depth)

    /** The post, or null when Reddit answers without one. */
    fun submission(submissionId: String): Submission? =
        commentsPage(submissionId, hashMapOf("limit" to "1", "raw_json" to "1")).first

    /** comments/{id}: the post and its comment tree (top level, replies nested in each Comment). */
    internal fun commentsPage(submissionId: String, query: MutableMap<String, String>): Pair<Submission?, List<CommentData>> {
        // Writes into the caller's map, so the map passed in is changed, and sr_detail is sent on
        // every request.
        query["sr_detail"] = "true"
        // Accepts an id with or without the t3_ prefix, so "t3_abc" and "abc" both request
        // comments/abc.
        val pages = api.comments(submissionId.removePrefix("t3_"), query).run()
        val moshi = client.moshi
        // The answer is a JSON array read as generic values. Element 0 is the post listing and
        // element 1 the comment listing, each converted with its own adapter; a missing element
        // gives null.
        val post = pages.getOrNull(0)?.let { moshi.adapter(EnvelopedSubmissionListing::class.java).fromJsonValue(it) }
        val comments = pages.getOrNull(1)?.let { moshi.adapter(EnvelopedCommentDataListing::class.java).fromJsonValue(it) }
        // The post is the first child of the first listing. With no comment listing the list is
        // empty, not null.
        return post?.data?.children?.firstOrNull()?.data to (comments?.data?.children?.map { it.data } ?: emptyList())
    }

    /** The comments of a "more" node, flat and in display order, as api/morechildren sends them. */
    fun moreChildren(
        moreComments: MoreComments,
        submission: Submission,
        sorting: CommentsSorting? = null,
        limitChildren: Boolean? = null,
        depth: Int? = null
    ): List<CommentData> {
        val query = HashMap<String, String>()
        query["link_id"] = submission.fullname
        // At most 100 ids are sent per call, comma-joined. With 250 children, only the first 100
        // are requested.
        query["children"] = moreComments.children.take(MAX_MORE_CHILDREN).joinToString(",")
        query["raw_json"] = "1"
        // The optional parameters are sent only when given, so Reddit's own defaults apply
        // otherwise.
        sorting?.let { query["sort"] = it.requestName }
        limitChildren?.let { query["limit_children"] = it.toString() }
        depth?.let { query["depth"] = it.toString() }
        // The answer comes wrapped in a json object; a missing data part yields an empty list.
        val answer = api.moreChildren(query).run().json
        return answer.data?.things?.map { it.data } ?: emptyList()
    }

    /**
     * Sends the vote's dir value with the thing's fullname; a non-2xx answer throws.
     */
    fun vote(vote: com.zalveno.araw.models.enums.Vote, votable: Votable) =
        api.vote(votable.fullname, vote.dir).send()

    /**
     * Each toggle picks one of two action names from its flag. For example, save(false, x) sends
     * unsave for x's fullname.
     */
    fun save(save: Boolean, saveable: Saveable) = action(if (save) "save" else "unsave", saveable)

    fun hide(hide: Boolean, submission: Submission) = action(if (hide) "hide" else "unhide", submission)

    fun lock(lock: Boolean, submission: Submission) = action(if (lock) "lock" else "unlock", submission)

    /**
     * del accepts any Thing, so posts and comments are deleted the same way.
     */
    fun delete(thing: Thing) = action("del", thing)

    fun markAsNsfw(submission: Submission) = action("marknsfw", submission)

    fun unmarkAsNsfw(submission: Submission) = action("unmarknsfw", submission)

    fun markAsSpoiler(submission: Submission) = action("spoiler", submission)

    fun unspoiler(submission: Submission) = action("unspoiler", submission)

    /** Answers a post, comment or message; the answer holds the new comment or the errors. */
    fun reply(replyable: Replyable, text: String): GenericResponse =
        api.comment(replyable.fullname, text).run()

    /**
     * Uploads a file to Reddit's media store (api/media/asset.json, then the upload lease) and
     * returns its URL; the last path segment is the asset id a gallery post takes.
     */
    fun uploadMedia(path: String, bytes: ByteArray): String {
        // The name is the text after the last '/', or the whole path when there is no '/'.
        val name = path.substringAfterLast('/')
        // The extension is the lowercased text after the last '.', or empty when there is none.
        // For example, "a/B.JPG" gives the name B.JPG and the extension jpg.
        val extension = name.substringAfterLast('.', "").lowercase()
        // Android's MimeTypeMap is asked first, then the local table, then a generic binary type.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: MIME_TYPES[extension] ?: "application/octet-stream"
        // The lease supplies the upload URL, the form fields the upload needs and the asset id.
        val lease = api.mediaAsset(name, mimeType).run()
        // A protocol-relative action such as //host/path gets https: in front, so it can be used
        // as an absolute URL.
        val action = lease.args.action.let { if (it.startsWith("//")) "https:$it" else it }
        // Every lease field becomes a form part, and the file part is added after all of them.
        val parts = lease.args.fields.map { MultipartBody.Part.createFormData(it.name, it.value) } +
            MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(mimeType.toMediaType()))
        api.upload(action, parts).send()
        val key = lease.args.fields.firstOrNull { it.name == "key" }?.value ?: lease.asset.assetId
        return "${action.trimEnd('/')}/$key"
    }

    /**
     * Shared by every toggle and delete: it sends the action name and the thing's fullname, and a
     * non-2xx answer throws.
     */
    private fun action(action: String, thing: Thing) = api.thingAction(action, thing.fullname).send()

    private companion object {
        const val MAX_MORE_CHILDREN = 100
        // Covers extensions that MimeTypeMap does not know.
        val MIME_TYPES = mapOf(
            "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
            "mp4" to "video/mp4", "mov" to "video/quicktime", "webp" to "image/webp"
        )
    }
}
