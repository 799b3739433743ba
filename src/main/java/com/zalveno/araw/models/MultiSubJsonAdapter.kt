/*
 * Converts MultiSub to and from a JSON object with one "name" key, handing the string itself to a
 * String adapter from the given Moshi. fromJson matches keys by their index in options, so that
 * list must stay aligned with the when branches.
 */
package com.zalveno.araw.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MultiSubJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultiSub>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MultiSub").append(')') }

  public override fun fromJson(reader: JsonReader): MultiSub {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "name" and -1 for any other key; an explicit JSON null for name
      // throws at once.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that never had "name", such as {"x":1}, skips x and then fails here with a
    // missing-property error.
    return MultiSub(
      name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MultiSub?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
