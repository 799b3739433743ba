/*
 * Kotlin types for Reddit's kind/data envelopes, one per payload type, so each data object is read
 * as its own model. The first group names its JSON fields with @Json and has a fixed data class;
 * the listing group at the end wraps whole listings in the same way. Several are Parcelable
 * through @Parcelize, so they can be written to a Parcel.
 */
package com.zalveno.araw.http

import android.os.Parcelable
import com.squareup.moshi.Json
import com.zalveno.araw.http.base.Envelope
import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.http.listings.CommentDataListing
import com.zalveno.araw.http.listings.ContributionListing
import com.zalveno.araw.http.listings.MessageListing
import com.zalveno.araw.http.listings.RedditorDataListing
import com.zalveno.araw.http.listings.SubmissionListing
import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.Message
import com.zalveno.araw.models.Multi
import com.zalveno.araw.models.Redditor
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.User
import com.zalveno.araw.models.base.CommentData
import com.zalveno.araw.models.base.Contribution
import com.zalveno.araw.models.base.RedditorData
import com.zalveno.araw.models.base.SubredditData
import kotlinx.parcelize.Parcelize

// Envelopes of one kind, read by Moshi's Kotlin adapter.

data class EnvelopedSubmission(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: Submission
) : Envelope<Submission>

/**
 * data is a Comment, the concrete type, unlike EnvelopedCommentData whose data is the CommentData
 * base.
 */
data class EnvelopedComment(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: Comment
) : Envelope<Comment>

@Parcelize
data class EnvelopedRedditor(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: Redditor
) : Envelope<Redditor>, Parcelable

data class EnvelopedMulti(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: Multi
) : Envelope<Multi>

/**
 * The data of a user-list envelope: its children are plain User objects, not envelopes.
 */
data class UserList(
    @Json(name = "children") val children: List<User>
)

/**
 * Wraps UserList, whose children list has no default, so an answer without children cannot be read
 * into it.
 */
data class EnvelopedUserList(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: UserList
) : Envelope<UserList>

// Envelopes whose data class depends on kind (or on a field); EnvelopedDataAdapterFactory reads them.

@Parcelize
data class EnvelopedCommentData(
    override val kind: EnvelopeKind,
    override val data: CommentData
) : Envelope<CommentData>, Parcelable

/**
 * data is typed as the Contribution base, so one list can hold both posts and comments.
 */
data class EnvelopedContribution(
    override val kind: EnvelopeKind,
    override val data: Contribution
) : Envelope<Contribution>

/**
 * data is the SubredditData base; SubredditsSearchFetcher keeps only children whose data is a
 * Subreddit.
 */
data class EnvelopedSubredditData(
    override val kind: EnvelopeKind,
    override val data: SubredditData
) : Envelope<SubredditData>

/**
 * data is the RedditorData base, the type that RedditorsClient.redditor and the users search give
 * back.
 */
data class EnvelopedRedditorData(
    override val kind: EnvelopeKind,
    override val data: RedditorData
) : Envelope<RedditorData>

/** An inbox item: a message (t4) or a comment reply (t1), both read as Message. */
data class EnvelopedMessage(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: Message
) : Envelope<Message>

// Listing envelopes.

data class EnvelopedSubmissionListing(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: SubmissionListing
) : Envelope<SubmissionListing>

/** Comment.repliesRaw; Reddit sends "" instead of a Listing when there are no replies. */
@Parcelize
data class EnvelopedCommentDataListing(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: CommentDataListing
) : Envelope<CommentDataListing>, Parcelable

/**
 * Wraps a ContributionListing with the same kind/data shape as the other listing envelopes.
 */
data class EnvelopedContributionListing(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: ContributionListing
) : Envelope<ContributionListing>

data class EnvelopedMessageListing(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: MessageListing
) : Envelope<MessageListing>

/**
 * Wraps a RedditorDataListing; like the others, kind and data are both required.
 */
data class EnvelopedRedditorDataListing(
    @Json(name = "kind") override val kind: EnvelopeKind,
    @Json(name = "data") override val data: RedditorDataListing
) : Envelope<RedditorDataListing>
