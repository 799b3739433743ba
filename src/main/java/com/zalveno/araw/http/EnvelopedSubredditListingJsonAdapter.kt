/*
 * Maps EnvelopedSubredditListing to and from a JSON object with two members. Parsing scans names
 * with a fixed option table, hands "kind" to the EnvelopeKind adapter and "data" to the
 * SubredditListing adapter, and drops any other member. It builds the envelope only after the
 * closing brace is read and both values exist. Writing reverses this with the same two adapters.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.http.listings.SubredditListing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class EnvelopedSubredditListingJsonAdapter: JsonAdapter<EnvelopedSubredditListing> {
    private val options: JsonReader.Options
    private val envelopeKindAdapter: JsonAdapter<EnvelopeKind>
    private val subredditListingAdapter: JsonAdapter<SubredditListing>
    override fun toString(): String {
        return "GeneratedJsonAdapter(EnvelopedSubredditListing)"
    }

    constructor(moshi: Moshi) : super() {
        // Positions in this list are the numbers that selectName returns, so adding a name means
        // adding a matching branch in fromJson.
        options = JsonReader.Options.of("kind", "data")
        val envelopeKindClass: Class<EnvelopeKind> = EnvelopeKind::class.java
        val emptySet = emptySet<Annotation>()
        envelopeKindAdapter = moshi.adapter(envelopeKindClass, emptySet, "kind")
        subredditListingAdapter = moshi.adapter(SubredditListing::class.java, emptySet, "data")
    }

    override fun fromJson(reader: JsonReader): EnvelopedSubredditListing {
        // A local that is still null means its member has not been seen yet. A JSON null never
        // gets stored, because each branch throws on it.
        var kind: EnvelopeKind? = null
        var data_: SubredditListing? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For {"kind": null, ...} the kind adapter yields null, and unexpectedNull stops
                // parsing here rather than after the loop.
                0 -> kind =
                    envelopeKindAdapter.fromJson(reader)
                    ?: throw Util
                        .unexpectedNull(
                            "kind",
                            "kind",
                            reader
                        )
                1 -> data_ =
                    subredditListingAdapter.fromJson(reader)
                    ?: throw Util
                        .unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
            }
        }
        reader.endObject()
        // The order of these checks decides the error. When both members are absent, the missing
        // kind is reported and the missing data is not.
        return if (kind == null) {
            throw Util
                .missingProperty("kind", "kind", reader)
        } else if (data_ == null) {
            throw Util
                .missingProperty("data_", "data", reader)
        } else {
            EnvelopedSubredditListing(kind, data_)
        }
    }

    /**
     * Exactly two names are written, so members that were skipped while reading do not come back
     * out.
     */
    override fun toJson(writer: JsonWriter, value_: EnvelopedSubredditListing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("kind")
            envelopeKindAdapter.toJson(writer, value_.kind)
            writer.name("data")
            subredditListingAdapter.toJson(writer, value_.data)
            writer.endObject()
        }
    }
}
