/*
 * Turns a JSON object with required "kind" and "data" members into an EnvelopedTrophy and back.
 * The constructor gets the adapters for EnvelopeKind and Trophy from Moshi once, and every call
 * reuses them, so parsing and writing the trophy itself are left to those adapters.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.models.Trophy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class EnvelopedTrophyJsonAdapter: JsonAdapter<EnvelopedTrophy> {
    private val options: JsonReader.Options
    private val envelopeKindAdapter: JsonAdapter<EnvelopeKind>
    private val trophyAdapter: JsonAdapter<Trophy>
    override fun toString(): String {
        return "GeneratedJsonAdapter(EnvelopedTrophy)"
    }

    constructor(moshi: Moshi) : super() {
        options = JsonReader.Options.of("kind", "data")
        val envelopeKindClass: Class<EnvelopeKind> = EnvelopeKind::class.java
        val emptySet = emptySet<Annotation>()
        envelopeKindAdapter = moshi.adapter(envelopeKindClass, emptySet, "kind")
        trophyAdapter = moshi.adapter(Trophy::class.java, emptySet, "data")
    }

    /**
     * Walks the object one member at a time. Unmatched names are skipped along with their values,
     * and matched members are decoded straight from the reader. A member that is present but null
     * throws at once, and an absent one throws after endObject. Unknown members after the last
     * match are consumed too, so the reader ends just past this object.
     */
    override fun fromJson(reader: JsonReader): EnvelopedTrophy {
        var kind: EnvelopeKind? = null
        var data_: Trophy? = null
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
                // unexpectedNull receives both the local's name "data_" and the JSON key "data",
                // so its error can cite each.
                1 -> data_ =
                    trophyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader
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
            EnvelopedTrophy(kind, data_)
        }
    }

    /**
     * kind is written before data, whatever order the members had when read. A null envelope
     * throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: EnvelopedTrophy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("kind")
            envelopeKindAdapter.toJson(writer, value_.kind)
            writer.name("data")
            trophyAdapter.toJson(writer, value_.data)
            writer.endObject()
        }
    }
}
