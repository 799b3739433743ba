/*
 * Reads and writes EnvelopedWikiPage, whose four members may all be absent or null, so nothing is
 * rejected. Each name is decoded through a nullable adapter, and a bit mask records which of the
 * two defaulted parameters, reason and message, appeared. When both appeared, the ordinary
 * constructor is used. Otherwise the Kotlin default-arguments constructor is looked up by
 * reflection once, cached, and given the mask so that omitted values take their declared defaults.
 */
package com.zalveno.araw.http

import com.zalveno.araw.http.base.EnvelopeKind
import com.zalveno.araw.models.WikiPage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EnvelopedWikiPageJsonAdapter: JsonAdapter<EnvelopedWikiPage> {
    private val options: JsonReader.Options
    private val nullableEnvelopeKindAdapter: JsonAdapter<EnvelopeKind?>
    private val nullableWikiPageAdapter: JsonAdapter<WikiPage?>
    /**
     * A single adapter serves both reason and message, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    /**
     * Volatile, so a constructor looked up by one thread is visible to the others. Concurrent
     * first calls may each do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<EnvelopedWikiPage>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(EnvelopedWikiPage)"
    }

    constructor(moshi: Moshi) : super() {
        options = JsonReader.Options.of(
            "kind",
            "data",
            "reason",
            "message"
        )
        val envelopeKindClass: Class<EnvelopeKind> = EnvelopeKind::class.java
        val emptySet = emptySet<Annotation>()
        nullableEnvelopeKindAdapter =
            moshi.adapter(envelopeKindClass, emptySet, "kind")
        nullableWikiPageAdapter = moshi.adapter(WikiPage::class.java, emptySet, "data")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "reason")
    }

    override fun fromJson(reader: JsonReader): EnvelopedWikiPage {
        var kind: EnvelopeKind? = null
        var data_: WikiPage? = null
        var reason: String? = null
        var message: String? = null
        reader.beginObject()
        // All bits start set, and a set bit means the parameter at that position takes its
        // default. reason is parameter 2 and message is parameter 3, so their bits are 4 and 8.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // kind and data have no defaults, so they touch no mask bit, and both an absent
                // member and a JSON null leave them null.
                0 -> kind =
                    nullableEnvelopeKindAdapter.fromJson(reader)
                1 -> data_ =
                    nullableWikiPageAdapter.fromJson(reader)
                2 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }

        reader.endObject()
        // Both optional fields were read, so no defaults are needed
        if (mask == -13) {
            return EnvelopedWikiPage(kind, data_, reason, message)
        } else {
            // Example: with only reason present, the mask is -1 and not 4, which is -5. Message's
            // bit 8 is still set, so the defaults constructor gives message its default of null.
            // The trailing Int and marker parameters belong to the defaults constructor, and null
            // fills the marker slot.
            var constructor_ = constructorRef
            if (constructor_ == null) {
                constructor_ = EnvelopedWikiPage::class.java.getDeclaredConstructor(
                    EnvelopeKind::class.java,
                    WikiPage::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor_
            }

            val instance = (constructor_ as Constructor<EnvelopedWikiPage>).newInstance(
                kind, data_, reason, message, mask, null
            )

            return instance
        }
    }

    /**
     * The object does not record whether a member was absent on input, so all four names are
     * written every time.
     */
    override fun toJson(writer: JsonWriter, value_: EnvelopedWikiPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("kind")
            nullableEnvelopeKindAdapter.toJson(writer, value_.kind)
            writer.name("data")
            nullableWikiPageAdapter.toJson(writer, value_.data)
            writer.name("reason")
            nullableStringAdapter.toJson(writer, value_.reason)
            writer.name("message")
            nullableStringAdapter.toJson(writer, value_.message)
            writer.endObject()
        }
    }
}
