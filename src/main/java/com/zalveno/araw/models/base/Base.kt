/*
 * Defines traits shared by models. Thing supplies a fullname, and Votable, Saveable, Replyable,
 * Contribution and CommentData build on it, so an action can take any model that has the trait.
 */
package com.zalveno.araw.models.base

import android.os.Parcelable

/** Anything with a fullname (t1_…, t3_…) that Reddit's form actions take as `id`. */
interface Thing {
    val fullname: String
}

interface Votable : Thing {
    /**
     * A null value means no vote. true means up and false means down, which is how the vote
     * extension reads them.
     */
    val likes: Boolean?
    val score: Int
}

interface Saveable : Thing {
    val isSaved: Boolean
}

/** What api/comment can answer: a post, a comment or a message. */
interface Replyable : Thing

/** An item of a user's history: a Submission or a Comment. */
interface Contribution : Thing, Parcelable

/** A Comment or a MoreComments in a comment tree. */
interface CommentData : Thing, Parcelable {
    val id: String
    val depth: Int
}

/** A Redditor or a SuspendedRedditor. */
interface RedditorData : Parcelable {
    /**
     * RedditorData declares its own fullname and does not extend Thing, so code typed for Thing,
     * Votable or Saveable cannot take it.
     */
    val fullname: String
}

/** A Subreddit, PrivateSubreddit or PremiumSubreddit. */
interface SubredditData : Parcelable {
    val id: String
    val displayName: String
    val allowImages: Boolean
    val arePollsAllowed: Boolean
    val areSpoilersEnabled: Boolean
    val areVideoAllowed: Boolean
}
