/*
 * Converts between JSON objects with "kind" and "data" members and EnvelopedSubredditDataListing
 * values. The constructor asks Moshi for one adapter per member, and fromJson and toJson pass each
 * member to those adapters, so how the kind and the listing are encoded is decided by them.
 * Reading accepts the two members in any order and ignores extra ones, while writing emits kind
 * first, then data.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.http.listings.SubredditDataListing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class EnvelopedSubredditDataListingJsonAdapter: JsonAdapter<EnvelopedSubredditDataListing> {
    /**
     * selectName matches against this name table, and its order fixes the indices, so "kind" is 0
     * and "data" is 1 in the when branches of fromJson.
     */
    private val options: JsonReader.Options
    private val envelopeKindAdapter: JsonAdapter<EnvelopeKind>
    private val subredditDataListingAdapter: JsonAdapter<SubredditDataListing>
    override fun toString(): String {
        return "GeneratedJsonAdapter(EnvelopedSubredditDataListing)"
    }

    constructor(moshi: Moshi) : super() {
        options = JsonReader.Options.of("kind", "data")
        val envelopeKindClass: Class<EnvelopeKind> = EnvelopeKind::class.java
        val emptySet = emptySet<Annotation>()
        envelopeKindAdapter = moshi.adapter(envelopeKindClass, emptySet, "kind")
        subredditDataListingAdapter = moshi.adapter(
            SubredditDataListing::class.java,
            emptySet,
            "data"
        )
    }

    /**
     * Both members are required. A JSON null for either fails at once through unexpectedNull,
     * while a member that never appears fails only after the whole object has been read, through
     * missingProperty. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): EnvelopedSubredditDataListing {
        var kind: EnvelopeKind? = null
        var data_: SubredditDataListing? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> kind =
                    envelopeKindAdapter.fromJson(reader)
                    ?: throw Util
                        .unexpectedNull(
                            "kind",
                            "kind",
                            reader
                        )
                1 -> data_ =
                    subredditDataListingAdapter.fromJson(reader)
                    ?: throw Util
                        .unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
            }
        }
        reader.endObject()
        return if (kind == null) {
            throw Util
                .missingProperty("kind", "kind", reader)
        } else if (data_ == null) {
            throw Util
                .missingProperty("data_", "data", reader)
        } else {
            EnvelopedSubredditDataListing(kind, data_)
        }
    }

    /**
     * Null cannot be written here. Callers that need null output must wrap this adapter with
     * nullSafe(), which handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: EnvelopedSubredditDataListing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("kind")
            envelopeKindAdapter.toJson(writer, value_.kind)
            writer.name("data")
            subredditDataListingAdapter.toJson(writer, value_.data)
            writer.endObject()
        }
    }
}
