/*
 * Turns Reddit envelopes into typed models in two passes: EnvelopeAdapter reads the whole envelope
 * into a Map tree and parses its kind, then a lambda for each type picks the model class and
 * converts the raw data with Moshi.read. The class comes from kind for comments and contributions,
 * and from a key inside data for communities and users. Comment reply listings get a wrapper
 * around Moshi's next adapter. Writing any of the envelope types throws.
 */
package com.zalveno.araw.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.MoreComments
import com.zalveno.araw.models.PremiumSubreddit
import com.zalveno.araw.models.PrivateSubreddit
import com.zalveno.araw.models.Redditor
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.SuspendedRedditor
import java.lang.reflect.Type

/**
 * Reads the envelopes whose data class depends on the kind: t1/more comment trees, t1/t3 user
 * contributions, t5 communities (private and premium ones by subreddit_type) and t2 users
 * (suspended ones by is_suspended). Also reads the "" Reddit sends for a comment without replies.
 */
class EnvelopedDataAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Annotated requests are left to other factories, since none of these adapters handles a
        // qualifier.
        if (annotations.isNotEmpty()) return null
        return when (Types.getRawType(type)) {
            // Any kind other than more, including an unexpected one, is read as a Comment.
            EnvelopedCommentData::class.java -> EnvelopeAdapter(moshi) { kind, data ->
                EnvelopedCommentData(kind, if (kind == EnvelopeKind.more) moshi.read<MoreComments>(data) else moshi.read<Comment>(data))
            }
            // Every kind but t1 is read as a Submission.
            EnvelopedContribution::class.java -> EnvelopeAdapter(moshi) { kind, data ->
                EnvelopedContribution(kind, if (kind == EnvelopeKind.t1) moshi.read<Comment>(data) else moshi.read<Submission>(data))
            }
            // If data is not a Map or has no subreddit_type, the plain Subreddit is used.
            EnvelopedSubredditData::class.java -> EnvelopeAdapter(moshi) { kind, data ->
                EnvelopedSubredditData(kind, when ((data as? Map<*, *>)?.get("subreddit_type")) {
                    "private" -> moshi.read<PrivateSubreddit>(data)
                    "gold_restricted" -> moshi.read<PremiumSubreddit>(data)
                    else -> moshi.read<Subreddit>(data)
                })
            }
            // Only a JSON true counts here; a missing key, false or null gives a Redditor.
            EnvelopedRedditorData::class.java -> EnvelopeAdapter(moshi) { kind, data ->
                EnvelopedRedditorData(kind, if ((data as? Map<*, *>)?.get("is_suspended") == true) {
                    moshi.read<SuspendedRedditor>(data)
                } else {
                    moshi.read<Redditor>(data)
                })
            }
            EnvelopedCommentDataListing::class.java -> {
                // nextAdapter skips this factory, so the delegate is the adapter Moshi would use
                // without it, and this adapter never calls itself.
                val delegate = moshi.nextAdapter<EnvelopedCommentDataListing>(this, type, annotations)
                object : JsonAdapter<EnvelopedCommentDataListing>() {
                    override fun fromJson(reader: JsonReader): EnvelopedCommentDataListing? {
                        // Any string is consumed and returns null, so Comment.repliesRaw ends up
                        // null for a comment without replies.
                        if (reader.peek() == JsonReader.Token.STRING) {
                            reader.skipValue()
                            return null
                        }
                        return delegate.fromJson(reader)
                    }

                    override fun toJson(writer: JsonWriter, value: EnvelopedCommentDataListing?) =
                        delegate.toJson(writer, value)
                }.nullSafe()
            }
            else -> null
        }
    }

    /**
     * Converts an already parsed tree to T. JSON null data throws instead of giving null, so every
     * envelope built here has non-null data.
     */
    private inline fun <reified T> Moshi.read(data: Any?): T =
        adapter(T::class.java).fromJsonValue(data) ?: throw JsonDataException("null data")

    private class EnvelopeAdapter<T>(
        private val moshi: Moshi,
        private val build: (EnvelopeKind, Any?) -> T
    ) : JsonAdapter<T>() {
        override fun fromJson(reader: JsonReader): T? {
            // readJsonValue consumes the whole value even when it is not an object, so an array or
            // string envelope reads as null.
            val value = reader.readJsonValue() as? Map<*, *> ?: return null
            // Moshi's enum adapter needs the exact constant name, and a missing or null kind
            // throws with the reader's path.
            val kind = moshi.adapter(EnvelopeKind::class.java).fromJsonValue(value["kind"])
                ?: throw JsonDataException("envelope without kind at ${reader.path}")
            return build(kind, value["data"])
        }

        override fun toJson(writer: JsonWriter, value: T?) {
            throw UnsupportedOperationException("envelopes are only read")
        }
    }
}
