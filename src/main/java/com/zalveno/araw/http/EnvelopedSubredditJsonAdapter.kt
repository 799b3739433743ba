/*
 * Reads and writes EnvelopedSubreddit as a JSON object holding a "kind" member and a "data" member
 * that carries a Subreddit. Encoding each member is left to the two adapters fetched from Moshi in
 * the constructor. This class only walks the object's names, requires both members to be present
 * and non-null, and writes them back in kind, data order.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.models.Subreddit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class EnvelopedSubredditJsonAdapter: JsonAdapter<EnvelopedSubreddit> {
    private val options: JsonReader.Options
    private val envelopeKindAdapter: JsonAdapter<EnvelopeKind>
    private val subredditAdapter: JsonAdapter<Subreddit>
    override fun toString(): String {
        return "GeneratedJsonAdapter(EnvelopedSubreddit)"
    }

    constructor(moshi: Moshi) : super() {
        // The index order here must match the when branches in fromJson: 0 for "kind" and 1 for
        // "data".
        options = JsonReader.Options.of("kind", "data")
        val envelopeKindClass: Class<EnvelopeKind> = EnvelopeKind::class.java
        val emptySet = emptySet<Annotation>()
        envelopeKindAdapter = moshi.adapter(envelopeKindClass, emptySet, "kind")
        // No qualifier annotations are passed, so Moshi supplies whatever adapter is registered
        // for the plain Subreddit type.
        subredditAdapter = moshi.adapter(Subreddit::class.java, emptySet, "data")
    }

    override fun fromJson(reader: JsonReader): EnvelopedSubreddit {
        var kind: EnvelopeKind? = null
        var data_: Subreddit? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next name against options. A name that is not in the table
            // returns -1, and its value is then skipped unread.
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
                    subredditAdapter.fromJson(reader)
                    ?: throw Util
                        .unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
            }
        }
        reader.endObject()
        // These checks run after endObject, so an object such as {"data": {...}} is consumed
        // completely before missingProperty reports the absent kind.
        return if (kind == null) {
            throw Util
                .missingProperty("kind", "kind", reader)
        } else if (data_ == null) {
            throw Util
                .missingProperty("data_", "data", reader)
        } else {
            EnvelopedSubreddit(kind, data_)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EnvelopedSubreddit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("kind")
            envelopeKindAdapter.toJson(writer, value_.kind)
            writer.name("data")
            subredditAdapter.toJson(writer, value_.data)
            writer.endObject()
        }
    }
}
