/*
 * Wraps the inbox endpoints. There are two fetchers that differ only in the box path they page,
 * plus calls that mark, delete or send messages. Marking and deleting use the same thing-action
 * call as post actions, keyed by the message's fullname, and a non-2xx answer throws.
 */
package com.zalveno.araw.clients

import com.zalveno.araw.RedditClient
import com.zalveno.araw.fetcher.InboxFetcher
import com.zalveno.araw.models.Message
import com.zalveno.araw.models.responses.GenericResponse
import com.zalveno.araw.run
import com.zalveno.araw.send

/** The inbox and private messages. */
class MessagesClient(private val client: RedditClient) {

    private val api get() = client.api

    fun createOverviewInboxFetcher(limit: Long = InboxFetcher.DEFAULT_LIMIT) = InboxFetcher(api, "inbox", limit)

    fun createUnreadInboxFetcher(limit: Long = InboxFetcher.DEFAULT_LIMIT) = InboxFetcher(api, "unread", limit)

    /**
     * read picks read_message and false picks unread_message, so one method both marks and
     * unmarks.
     */
    fun markAsRead(read: Boolean, message: Message) =
        api.thingAction(if (read) "read_message" else "unread_message", message.fullname).send()

    /**
     * Uses del_msg, not the del action used for posts and comments.
     */
    fun deleteMessage(message: Message) = api.thingAction("del_msg", message.fullname).send()

    /** Sends a private message; to is a user name, or "/r/name" for a community's moderators. */
    fun compose(to: String, subject: String, text: String): GenericResponse =
        api.compose(to, subject, text).run()
}
