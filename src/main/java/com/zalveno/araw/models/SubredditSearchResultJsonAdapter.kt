/*
 * Converts between JSON and SubredditSearchResult by streaming with Moshi. fromJson walks the
 * object's names, hands the "subreddits" value to a list adapter that Moshi builds for the item
 * type, and skips every other name. toJson writes that single field back.
 */
package com.zalveno.araw.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SubredditSearchResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubredditSearchResult>() {
  /**
   * Index 0 stands for "subreddits"; selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subreddits")

  private val listOfSubredditSearchItemAdapter: JsonAdapter<List<SubredditSearchItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubredditSearchItem::class.java),
      emptySet(), "subreddits")

  public override fun fromJson(reader: JsonReader): SubredditSearchResult {
    var subreddits: List<SubredditSearchItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws. If the key repeats, the last value wins.
        0 -> subreddits = listOfSubredditSearchItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subreddits", "subreddits", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is absent, this throws, so {} fails while {"subreddits":[]} gives an empty list.
    return SubredditSearchResult(
        subreddits = subreddits ?: throw Util.missingProperty("subreddits", "subreddits", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SubredditSearchResult?) {
    // Null input is rejected here; wrapping the adapter with nullSafe() handles null before this
    // code runs.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subreddits")
    listOfSubredditSearchItemAdapter.toJson(writer, value.subreddits)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SubredditSearchResult").append(')') }
}
