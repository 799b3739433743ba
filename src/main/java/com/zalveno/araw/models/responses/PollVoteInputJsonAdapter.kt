/*
 * Maps PollVoteInput to and from a JSON object with string fields postId and optionId, through one
 * String adapter taken from Moshi at construction. Reading accepts keys in any order and skips
 * unknown keys, but it checks for missing keys only after the object closes. Writing emits both
 * keys in a fixed order.
 */
package com.zalveno.araw.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollVoteInputJsonAdapter(moshi: Moshi) : JsonAdapter<PollVoteInput>() {
    /**
     * The order of this table fixes the indexes matched in fromJson: 0 is postId and 1 is
     * optionId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("postId", "optionId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "postId")

    override fun fromJson(reader: JsonReader): PollVoteInput {
        reader.beginObject()
        var postId: String? = null
        var optionId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given as JSON null throws at once, while a repeated key overwrites the
                // earlier value.
                0 -> postId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "postId", reader)
                1 -> optionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionId", "optionId", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value, which may be a whole nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PollVoteInput(
            postId ?: throw Util.missingProperty("postId", "postId", reader),
            optionId ?: throw Util.missingProperty("optionId", "optionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, input: PollVoteInput?) {
        if (input == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postId")
        stringAdapter.toJson(writer, input.postId)
        writer.name("optionId")
        stringAdapter.toJson(writer, input.optionId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PollVoteInput)"
}
