/*
 * Maps PollVoteReq to and from a JSON object holding a string id and a nested variables object.
 * The nested value is read and written by the PollVoteVariables adapter that Moshi supplies, so
 * that adapter's rules apply inside the nested object. Both keys are required on read, in any
 * order, and unknown keys are skipped.
 */
package com.zalveno.araw.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollVoteReqJsonAdapter(moshi: Moshi) : JsonAdapter<PollVoteReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "variables")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Fetched once at construction and reused for every read and write.
     */
    private val pollVoteVariablesAdapter: JsonAdapter<PollVoteVariables> =
        moshi.adapter(PollVoteVariables::class.java, emptySet(), "variables")

    override fun fromJson(reader: JsonReader): PollVoteReq {
        reader.beginObject()
        var id: String? = null
        var variables: PollVoteVariables? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An explicit null for variables throws here, before the rest of the object is
                // read, and the error names both the property and its JSON key.
                1 -> variables = pollVoteVariablesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variables", "variables", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are detected only after endObject, once the whole object has been consumed,
        // and id is checked before variables.
        return PollVoteReq(
            id ?: throw Util.missingProperty("id", "id", reader),
            variables ?: throw Util.missingProperty("variables", "variables", reader)
        )
    }

    /**
     * Null input throws instead of writing a JSON null, so callers that need null output must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, req: PollVoteReq?) {
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, req.id)
        writer.name("variables")
        pollVoteVariablesAdapter.toJson(writer, req.variables)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PollVoteReq)"
}
