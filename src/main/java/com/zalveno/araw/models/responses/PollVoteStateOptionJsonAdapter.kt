/*
 * Converts PollVoteStateOption to and from a JSON object with a string id and an integer
 * voteCount. A String adapter and Moshi's built-in int adapter, both fetched at construction, do
 * the work for each field. The read loop accepts keys in any order and skips keys it does not
 * recognise.
 */
package com.zalveno.araw.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollVoteStateOptionJsonAdapter(moshi: Moshi) : JsonAdapter<PollVoteStateOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "voteCount")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Int::class.java is the primitive int class, so a voteCount such as 2.5, or a number beyond
     * the Int range, fails in the reader instead of being rounded or truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "voteCount")

    override fun fromJson(reader: JsonReader): PollVoteStateOption {
        reader.beginObject()
        var id: String? = null
        var voteCount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // A voteCount of 0 is valid, and only JSON null throws here.
                1 -> voteCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteCount", "voteCount", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With {"id": "a"} alone, voteCount stays null and this throws, naming voteCount and the
        // reader path.
        return PollVoteStateOption(
            id ?: throw Util.missingProperty("id", "id", reader),
            voteCount ?: throw Util.missingProperty("voteCount", "voteCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, option: PollVoteStateOption?) {
        if (option == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, option.id)
        writer.name("voteCount")
        intAdapter.toJson(writer, option.voteCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PollVoteStateOption)"
}
