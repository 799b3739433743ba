/*
 * Reads and writes PollVoteRes as a JSON object whose one required key, data, is parsed by the
 * PollVoteData adapter from Moshi. On read, any other top-level keys are skipped, and on write
 * they are never produced.
 */
package com.zalveno.araw.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollVoteResJsonAdapter(moshi: Moshi) : JsonAdapter<PollVoteRes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val pollVoteDataAdapter: JsonAdapter<PollVoteData> =
        moshi.adapter(PollVoteData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PollVoteRes {
        reader.beginObject()
        var data: PollVoteData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With a single-entry options table, selectName yields 0 for data and -1 for every
                // other name.
                0 -> data = pollVoteDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object that lacks data, such as {}, passes the loop without error and throws here.
        return PollVoteRes(
            data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * The exception fires before beginObject, so nothing is written to the writer for null input.
     */
    override fun toJson(writer: JsonWriter, res: PollVoteRes?) {
        if (res == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        pollVoteDataAdapter.toJson(writer, res.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PollVoteRes)"
}
