/*
 * Gives the data part of each listing envelope: a page of children plus the after and before
 * fullnames. There is one class per child type, so Moshi knows what each child is.
 */
package com.zalveno.araw.http.listings

import android.os.Parcelable
import com.squareup.moshi.Json
import com.zalveno.araw.http.EnvelopedCommentData
import com.zalveno.araw.http.EnvelopedContribution
import com.zalveno.araw.http.EnvelopedMessage
import com.zalveno.araw.http.EnvelopedRedditorData
import com.zalveno.araw.http.EnvelopedSubmission
import com.zalveno.araw.http.EnvelopedSubreddit
import com.zalveno.araw.http.EnvelopedSubredditData
import com.zalveno.araw.models.WikiRevision
import kotlinx.parcelize.Parcelize

/** The data of a Listing: one page of children; after is the fullname to ask the next page from. */
interface Listing<T> {
    /**
     * Null when there is no page in that direction.
     */
    val after: String?
    val before: String?
    val children: List<T>
}

data class SubmissionListing(
    @Json(name = "after") override val after: String?,
    @Json(name = "before") override val before: String?,
    @Json(name = "children") override val children: List<EnvelopedSubmission>
) : Listing<EnvelopedSubmission>

@Parcelize
data class CommentDataListing(
    @Json(name = "after") override val after: String?,
    @Json(name = "before") override val before: String?,
    @Json(name = "children") override val children: List<EnvelopedCommentData>
) : Listing<EnvelopedCommentData>, Parcelable

/**
 * Children mix comments and posts, and EnvelopedDataAdapterFactory picks each child's class from
 * its kind.
 */
data class ContributionListing(
    @Json(name = "after") override val after: String?,
    @Json(name = "before") override val before: String?,
    @Json(name = "children") override val children: List<EnvelopedContribution>
) : Listing<EnvelopedContribution>

data class MessageListing(
    @Json(name = "after") override val after: String?,
    @Json(name = "before") override val before: String?,
    @Json(name = "children") override val children: List<EnvelopedMessage>
) : Listing<EnvelopedMessage>

/**
 * Children are EnvelopedSubreddit, always read as a full Subreddit. SubredditDataListing's
 * children may instead be private or premium variants.
 */
data class SubredditListing(
    @Json(name = "after") override val after: String?,
    @Json(name = "before") override val before: String?,
    @Json(name = "children") override val children: List<EnvelopedSubreddit>
) : Listing<EnvelopedSubreddit>

data class SubredditDataListing(
    @Json(name = "after") override val after: String?,
    @Json(name = "before") override val before: String?,
    @Json(name = "children") override val children: List<EnvelopedSubredditData>
) : Listing<EnvelopedSubredditData>

data class RedditorDataListing(
    @Json(name = "after") override val after: String?,
    @Json(name = "before") override val before: String?,
    @Json(name = "children") override val children: List<EnvelopedRedditorData>
) : Listing<EnvelopedRedditorData>

/**
 * Children here are WikiRevision objects themselves, not envelopes.
 */
data class WikiRevisionListing(
    @Json(name = "after") override val after: String?,
    @Json(name = "before") override val before: String?,
    @Json(name = "children") override val children: List<WikiRevision>
) : Listing<WikiRevision>
