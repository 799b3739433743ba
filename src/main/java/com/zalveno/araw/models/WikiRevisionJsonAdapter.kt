/*
 * Converts a WikiRevision to and from a JSON object with six keys, mapping "revision_hidden" to
 * revisionHidden and "author" to authorRaw. fromJson gathers each known key into a nullable local
 * and skips unknown keys. After endObject it checks that id, revision_hidden, page and timestamp
 * were present, then builds the revision. author and reason may be absent or null. toJson writes
 * all six keys in a fixed order, emitting JSON null for a null author or reason, and one string
 * adapter serves both id and page.
 */
package com.zalveno.araw.models

import com.zalveno.araw.http.EnvelopedRedditor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WikiRevisionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WikiRevision>() {
    @Volatile
    private var constructorRef: Constructor<WikiRevision>? = null
    /**
     * selectName returns the position in this list, so branches 0 to 5 in fromJson follow this
     * order; reordering the list without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "author", "revision_hidden", "reason", "page", "timestamp")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableEnvelopedRedditorAdapter: JsonAdapter<EnvelopedRedditor?> = moshi.adapter(EnvelopedRedditor::class.java, emptySet(), "authorRaw")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "revisionHidden")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reason")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): WikiRevision {
        reader.beginObject()

        var id: String? = null
        var authorRaw: EnvelopedRedditor? = null
        var revisionHidden: Boolean? = null
        var reason: String? = null
        var page: String? = null
        var timestamp: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields throw as soon as a null result is read, and the message names
                // both the Kotlin property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // The "author" key fills authorRaw, and toJson writes authorRaw back under
                // "author", so both directions use the same key.
                1 -> authorRaw = nullableEnvelopedRedditorAdapter.fromJson(reader)
                2 -> revisionHidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revisionHidden", "revision_hidden", reader)
                // reason and author have no null check: both {"reason": null} and an object
                // without a reason key leave reason as null.
                3 -> reason = nullableStringAdapter.fromJson(reader)
                4 -> page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                5 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
            }
        }

        // The required-field checks come after endObject, so a missing key is reported only once
        // the whole object has been consumed.
        reader.endObject()

        // the third constructor parameter is left at its default value
        return WikiRevision(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            authorRaw = authorRaw,
            revisionHidden = revisionHidden ?: throw Util.missingProperty("revisionHidden", "revision_hidden", reader),
            reason = reason,
            page = page ?: throw Util.missingProperty("page", "page", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WikiRevision?) {
        // A null WikiRevision is rejected rather than written as JSON null; callers who need null
        // output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("author")
        nullableEnvelopedRedditorAdapter.toJson(writer, value.authorRaw)
        writer.name("revision_hidden")
        booleanAdapter.toJson(writer, value.revisionHidden)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value.reason)
        writer.name("page")
        stringAdapter.toJson(writer, value.page)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WikiRevision)"
}
