/*
 * Wraps the account endpoints of RedditApi for the signed-in user. The contribution fetchers page
 * a path under user/{name}/. That name comes from currentUser, which is fetched from api/v1/me the
 * first time a fetcher or unblockUser needs it, and then kept. If that first call throws, the lazy
 * value stays unset and the next access asks again. The other methods call the API directly and
 * block until Reddit answers.
 */
package com.zalveno.araw.clients

import com.zalveno.araw.RedditClient
import com.zalveno.araw.fetcher.ContributionsFetcher
import com.zalveno.araw.fetcher.SubredditsFetcher
import com.zalveno.araw.models.BlockedUser
import com.zalveno.araw.models.Me
import com.zalveno.araw.models.Prefs
import com.zalveno.araw.run
import com.zalveno.araw.send
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/** The signed-in account: who it is, its preferences, its lists and its blocked users. */
class AccountsClient(private val client: RedditClient) {

    /**
     * The api is read through the client on every use; nothing is stored here.
     */
    private val api get() = client.api

    /** api/v1/me, asked once per client. */
    val currentUser: Me? by lazy { api.me().run() }

    /**
     * Throws when me returned no user, so every user/… fetcher depends on that call having
     * succeeded.
     */
    private val myName: String get() = currentUser?.name ?: throw IllegalStateException("no user")

    /**
     * Each fetcher path is user/{name}/{where}, for example user/{name}/submitted here.
     */
    fun createSubmittedContributionsFetcher(limit: Long = ContributionsFetcher.DEFAULT_LIMIT) = fetcher("submitted", limit)

    fun createCommentsContributionsFetcher(limit: Long = ContributionsFetcher.DEFAULT_LIMIT) = fetcher("comments", limit)

    /** type: "links" (the saved posts) or "comments". */
    fun createSavedContributionsFetcher(limit: Long = ContributionsFetcher.DEFAULT_LIMIT, type: String = "links") =
        fetcher("saved", limit, type)

    fun createUpvotedContributionsFetcher(limit: Long = ContributionsFetcher.DEFAULT_LIMIT) = fetcher("upvoted", limit)

    fun createDownvotedContributionsFetcher(limit: Long = ContributionsFetcher.DEFAULT_LIMIT) = fetcher("downvoted", limit)

    fun createHiddenContributionsFetcher(limit: Long = ContributionsFetcher.DEFAULT_LIMIT) = fetcher("hidden", limit)

    /**
     * Uses a fixed path, so unlike the contribution fetchers it never needs currentUser.
     */
    fun createSubscribedSubredditsFetcher(limit: Long = SubredditsFetcher.DEFAULT_LIMIT) =
        SubredditsFetcher(api, "subreddits/mine/subscriber", limit)

    fun myPrefs(): Prefs = api.prefs().run()

    /** Changes only the over-18 preference and returns the preferences after it. */
    fun updateMyPrefs(over18: Boolean): Prefs {
        // The JSON body holds only the over_18 key, for example {"over_18":true}, so no other
        // preference is sent.
        val body = client.moshi.adapter(Map::class.java).toJson(mapOf("over_18" to over18))
        return api.updatePrefs(body.toRequestBody("application/json".toMediaType())).run()
    }

    /**
     * Unwraps the listing envelope and returns only its children.
     */
    fun myBlocked(): List<BlockedUser> = api.blocked().run().data.children

    /** Unit when Reddit blocked the user; otherwise the error body, which holds Reddit's error JSON. */
    fun blockUser(username: String): Any {
        // Uses execute() instead of run(), so a refused block is returned to the caller rather
        // than thrown.
        val response = api.blockUser(username).execute()
        if (response.isSuccessful) {
            response.body()?.close()
            return Unit
        }
        // Only a failed answer that has no error body throws.
        return response.errorBody() ?: throw retrofit2.HttpException(response)
    }

    /** accountId: the blocked user's fullname (t2_…). */
    fun unblockUser(accountId: String, username: String) {
        // The form names the block as an enemy relation, with the current user's fullname as its
        // container.
        val fields = mapOf(
            "type" to "enemy",
            "name" to username,
            "id" to accountId,
            "container" to (currentUser?.fullname ?: "")
        )
        // A non-2xx answer to this request throws HttpException.
        api.unfriend(fields).send()
    }

    /**
     * type is passed on only by the saved fetcher; every other fetcher leaves it null.
     */
    private fun fetcher(where: String, limit: Long, type: String? = null) =
        ContributionsFetcher(api, "user/$myName/$where", limit, type)
}
