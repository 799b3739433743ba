/*
 * Reads community wiki pages; wiki is wikiPage with the page name index, and either gives null
 * when the answer carries no data.
 */
package com.zalveno.araw.clients

import com.zalveno.araw.RedditClient
import com.zalveno.araw.models.WikiPage
import com.zalveno.araw.run

/** Community wikis. */
class WikisClient(private val client: RedditClient) {

    private val api get() = client.api

    /** The wiki's index page. */
    fun wiki(subreddit: String): WikiPage? = wikiPage(subreddit, "index")

    fun wikiPage(subreddit: String, page: String): WikiPage? = api.wikiPage(subreddit, page).run().data
}
