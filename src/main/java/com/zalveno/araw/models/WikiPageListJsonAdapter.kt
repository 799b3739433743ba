/*
 * Reads and writes a WikiPageList as a JSON object with a "kind" key holding an EnvelopeKind and a
 * "data" key holding a list of strings. fromJson passes each key through the options table and
 * hands its value to the adapter taken from the Moshi instance at construction. It builds the
 * model only after the object is closed. toJson always writes both keys, "kind" first.
 */
package com.zalveno.araw.models

import com.zalveno.araw.http.base.EnvelopeKind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class WikiPageListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WikiPageList>() {
    /**
     * selectName returns a position in this table, 0 for "kind" and 1 for "data", so this order
     * must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "data")
    private val envelopeKindAdapter: JsonAdapter<EnvelopeKind> = moshi.adapter(EnvelopeKind::class.java, emptySet(), "kind")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): WikiPageList {
        reader.beginObject()

        var kind: EnvelopeKind? = null
        var data: List<String>? = null

        while (reader.hasNext()) {
            // Keys may arrive in either order, and a key seen twice keeps its last value; any key
            // not in the table gives -1, and its name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here at once instead of waiting for the
                // missing-property check after the loop.
                0 -> kind = envelopeKindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                1 -> data = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }

        reader.endObject()

        // A key absent from the object leaves its local at null, which becomes a missing-property
        // error here; an empty "data" array is accepted as an empty list.
        return WikiPageList(
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WikiPageList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        envelopeKindAdapter.toJson(writer, value.kind)
        writer.name("data")
        listOfStringAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WikiPageList)"
}
