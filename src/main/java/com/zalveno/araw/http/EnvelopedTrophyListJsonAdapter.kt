/*
 * Writes EnvelopedTrophyList as a JSON object of "kind" and "data" and parses it back. Each
 * member's value goes through its own Moshi adapter, obtained in the constructor. The parse loop
 * only dispatches names to those adapters, and the result is built only once both members have
 * been found non-null.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.models.TrophyList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class EnvelopedTrophyListJsonAdapter: JsonAdapter<EnvelopedTrophyList> {
    private val options: JsonReader.Options
    private val envelopeKindAdapter: JsonAdapter<EnvelopeKind>
    private val trophyListAdapter: JsonAdapter<TrophyList>
    override fun toString(): String {
        return "GeneratedJsonAdapter(EnvelopedTrophyList)"
    }

    constructor(moshi: Moshi) : super() {
        // selectName numbers these names 0 and 1, in this order.
        options = JsonReader.Options.of("kind", "data")
        val envelopeKindClass: Class<EnvelopeKind> = EnvelopeKind::class.java
        val emptySet = emptySet<Annotation>()
        envelopeKindAdapter = moshi.adapter(envelopeKindClass, emptySet, "kind")
        // The JSON shape of the trophy list is left entirely to this adapter.
        trophyListAdapter = moshi.adapter(TrophyList::class.java, emptySet, "data")
    }

    override fun fromJson(reader: JsonReader): EnvelopedTrophyList {
        var kind: EnvelopeKind? = null
        var data_: TrophyList? = null
        reader.beginObject()
        // The loop runs until the object's closing brace. Because each branch assigns, a repeated
        // "kind" or "data" keeps its last value. For example, the members kind, x and data give 0,
        // -1 and 1, and the value of x is skipped.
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
                    trophyListAdapter.fromJson(reader)
                    ?: throw Util
                        .unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
            }
        }
        reader.endObject()
        // Reaching the else branch means both locals are non-null, so the constructor receives
        // non-nullable values with no casts.
        return if (kind == null) {
            throw Util
                .missingProperty("kind", "kind", reader)
        } else if (data_ == null) {
            throw Util
                .missingProperty("data_", "data", reader)
        } else {
            EnvelopedTrophyList(kind, data_)
        }
    }

    /**
     * Mirrors fromJson: it writes the two names in a fixed order and hands each value to the
     * adapter that read it.
     */
    override fun toJson(writer: JsonWriter, value_: EnvelopedTrophyList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("kind")
            envelopeKindAdapter.toJson(writer, value_.kind)
            writer.name("data")
            trophyListAdapter.toJson(writer, value_.data)
            writer.endObject()
        }
    }
}
