/*
 * Converts a MultiDescription to and from a JSON object whose keys body_md and body_html hold its
 * bodyMkdn and bodyHtml strings, using one shared String adapter for both. fromJson reads the
 * fields in any order, skips unknown keys, and rejects null or absent values, while toJson writes
 * both keys and rejects a null MultiDescription.
 */
package com.zalveno.araw.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MultiDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<MultiDescription>() {
    /**
     * The option order sets the indices that selectName returns: 0 is body_md and 1 is body_html
     * in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body_md", "body_html")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bodyMkdn")
    override fun toString(): String {
        return "GeneratedJsonAdapter(MultiDescription)"
    }

    override fun fromJson(reader: JsonReader): MultiDescription {
        var bodyMkdn: String? = null
        var bodyHtml: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key matches neither option, so both the name and its value
            // are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bodyMkdn = stringAdapter.fromJson(reader)
                    if (bodyMkdn == null) {
                        throw Util.unexpectedNull("bodyMkdn", "body_md", reader)
                    }
                }
                1 -> {
                    bodyHtml = stringAdapter.fromJson(reader)
                    if (bodyHtml == null) {
                        throw Util.unexpectedNull("bodyHtml", "body_html", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so the keys may come in any order, and a repeated
        // key keeps its last value.
        if (bodyMkdn == null) {
            throw Util.missingProperty("bodyMkdn", "body_md", reader)
        }
        if (bodyHtml == null) {
            throw Util.missingProperty("bodyHtml", "body_html", reader)
        }
        return MultiDescription(bodyMkdn, bodyHtml)
    }

    override fun toJson(writer: JsonWriter, description: MultiDescription?) {
        if (description == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body_md")
        stringAdapter.toJson(writer, description.bodyMkdn)
        writer.name("body_html")
        stringAdapter.toJson(writer, description.bodyHtml)
        writer.endObject()
    }
}
