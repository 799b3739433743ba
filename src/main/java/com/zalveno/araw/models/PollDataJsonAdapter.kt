/*
 * Maps PollData to and from a JSON object with snake_case keys. fromJson gathers each key into a
 * nullable local, then builds PollData once the object closes. toJson writes all four keys in a
 * fixed order. List, Int and Long values go through adapters taken from the Moshi passed to the
 * constructor.
 */
package com.zalveno.araw.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PollDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PollData>() {
  /**
   * Index order here is the contract with fromJson's when branches: 0 user_selection, 1 options, 2
   * total_vote_count, 3 voting_end_timestamp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_selection", "options",
      "total_vote_count", "voting_end_timestamp")

  /**
   * Uses the boxed Long class; user_selection is the only field whose null is kept rather than
   * rejected in fromJson.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "userSelection")

  private val listOfPollOptionAdapter: JsonAdapter<List<PollOption>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PollOption::class.java),
      emptySet(), "options")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalVoteCount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "votingEndTimestamp")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PollData").append(')') }

  public override fun fromJson(reader: JsonReader): PollData {
    var userSelection: Long? = null
    var options: List<PollOption>? = null
    var totalVoteCount: Int? = null
    var votingEndTimestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // If user_selection is null or absent, userSelection stays null and PollData still builds.
        0 -> userSelection = nullableLongAdapter.fromJson(reader)
        1 -> options = listOfPollOptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("options_", "options", reader)
        // Non-null fields throw as soon as they meet an explicit JSON null, e.g.
        // "total_vote_count": null, before the end-of-object check.
        2 -> totalVoteCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalVoteCount",
            "total_vote_count", reader)
        3 -> votingEndTimestamp = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("votingEndTimestamp", "voting_end_timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field left unset, such as an object lacking options, throws a missing-property
    // error naming its JSON key.
    return PollData(
      userSelection = userSelection,
      options = options ?: throw Util.missingProperty("options_", "options", reader),
      totalVoteCount = totalVoteCount ?: throw Util.missingProperty("totalVoteCount",
          "total_vote_count", reader),
      votingEndTimestamp = votingEndTimestamp ?: throw Util.missingProperty("votingEndTimestamp",
          "voting_end_timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PollData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // user_selection is handed to the nullable adapter even when its value is null.
    writer.beginObject()
    writer.name("user_selection")
    nullableLongAdapter.toJson(writer, value.userSelection)
    writer.name("options")
    listOfPollOptionAdapter.toJson(writer, value.options)
    writer.name("total_vote_count")
    intAdapter.toJson(writer, value.totalVoteCount)
    writer.name("voting_end_timestamp")
    longAdapter.toJson(writer, value.votingEndTimestamp)
    writer.endObject()
  }
}
