/*
 * Reads and writes a ModeratedList as a JSON object with keys "kind" and "data". The values are
 * handed to adapters the Moshi instance supplies for EnvelopeKind and for List<ModeratedSub>. Both
 * properties are nullable, so fromJson raises no error of its own for a missing key or a JSON
 * null. Unknown keys are skipped.
 */
package com.zalveno.araw.models

import com.zalveno.araw.http.base.EnvelopeKind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ModeratedListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModeratedList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "data")

    private val nullableEnvelopeKindAdapter: JsonAdapter<EnvelopeKind?> =
            moshi.adapter(EnvelopeKind::class.java, emptySet(), "kind")

    /**
     * The parameterized List<ModeratedSub> type lets Moshi build a list adapter that decodes each
     * element with its ModeratedSub adapter.
     */
    private val nullableListOfModeratedSubAdapter: JsonAdapter<List<ModeratedSub>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ModeratedSub::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): ModeratedList {
        // Both slots start null and stay null when their key is absent; a repeated key keeps the
        // last value read.
        var kind: EnvelopeKind? = null
        var data: List<ModeratedSub>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> kind = this.nullableEnvelopeKindAdapter.fromJson(reader)
                1 -> data = this.nullableListOfModeratedSubAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ModeratedList(
          kind = kind,
          data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: ModeratedList?) {
        // A null value throws instead of writing JSON null; wrap this adapter with nullSafe() for
        // that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        this.nullableEnvelopeKindAdapter.toJson(writer, value.kind)
        writer.name("data")
        this.nullableListOfModeratedSubAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModeratedList)"
}
