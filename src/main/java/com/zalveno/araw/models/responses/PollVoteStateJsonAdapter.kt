/*
 * Maps PollVoteState to and from a JSON object with a boolean ok and a nested poll object, which
 * Moshi's PollVoteStatePoll adapter handles. fromJson collects both values in nullable locals. It
 * builds the state only if both keys were seen.
 */
package com.zalveno.araw.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PollVoteStateJsonAdapter(moshi: Moshi) : JsonAdapter<PollVoteState>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ok", "poll")
    /**
     * Boolean::class.java is the primitive boolean class, so this is Moshi's built-in boolean
     * adapter, which accepts only JSON true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "ok")
    private val pollVoteStatePollAdapter: JsonAdapter<PollVoteStatePoll> =
        moshi.adapter(PollVoteStatePoll::class.java, emptySet(), "poll")

    override fun fromJson(reader: JsonReader): PollVoteState {
        reader.beginObject()
        // This local is nullable so that a key never seen stays null and can be told apart from a
        // false value.
        var ok: Boolean? = null
        var poll: PollVoteStatePoll? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ok = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ok", "ok", reader)
                1 -> poll = pollVoteStatePollAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poll", "poll", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For input {"ok": false}, ok is false and passes, but poll is still null, so this throws
        // a missing-property error for poll.
        return PollVoteState(
            ok ?: throw com.squareup.moshi.internal.Util.missingProperty("ok", "ok", reader),
            poll ?: throw com.squareup.moshi.internal.Util.missingProperty("poll", "poll", reader)
        )
    }

    override fun toJson(writer: JsonWriter, state: PollVoteState?) {
        if (state == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ok")
        booleanAdapter.toJson(writer, state.ok)
        writer.name("poll")
        pollVoteStatePollAdapter.toJson(writer, state.poll)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PollVoteState)"
}
