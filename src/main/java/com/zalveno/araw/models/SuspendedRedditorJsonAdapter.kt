/*
 * Reads and writes SuspendedRedditor as JSON through Moshi. The JSON "name" maps to fullname, the
 * three karma fields are nullable ints, and is_suspended is a required boolean. fromJson gathers
 * values into local nullable variables while it scans names in any order, then builds the object
 * only after endObject. toJson writes the five names in a fixed order.
 */
package com.zalveno.araw.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SuspendedRedditorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuspendedRedditor>() {
  /**
   * The order of these names sets the indices 0 to 4 that the when branches below match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "awarder_karma",
      "awardee_karma", "is_suspended", "total_karma")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullname")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null karma value decodes to null instead
   * of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "awarderKarma")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSuspended")

  public override fun fromJson(reader: JsonReader): SuspendedRedditor {
    var fullname: String? = null
    var awarderKarma: Int? = null
    var awardeeKarma: Int? = null
    var isSuspended: Boolean? = null
    var totalKarma: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fullname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullname",
            "name", reader)
        // A karma value stays null whether its key is missing or explicitly null, so those two
        // cases look the same afterwards.
        1 -> awarderKarma = nullableIntAdapter.fromJson(reader)
        2 -> awardeeKarma = nullableIntAdapter.fromJson(reader)
        3 -> isSuspended = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuspended",
            "is_suspended", reader)
        4 -> totalKarma = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only name and is_suspended are required. For example, {"name":"x"} throws missingProperty
    // for is_suspended, while a missing total_karma simply gives null.
    return SuspendedRedditor(
        fullname = fullname ?: throw Util.missingProperty("fullname", "name", reader),
        awarderKarma = awarderKarma,
        awardeeKarma = awardeeKarma,
        isSuspended = isSuspended ?: throw Util.missingProperty("isSuspended", "is_suspended",
            reader),
        totalKarma = totalKarma
    )
  }

  public override fun toJson(writer: JsonWriter, value: SuspendedRedditor?) {
    // Null input is rejected; callers must wrap the adapter with nullSafe() to write a null value.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.fullname)
    writer.name("awarder_karma")
    nullableIntAdapter.toJson(writer, value.awarderKarma)
    writer.name("awardee_karma")
    nullableIntAdapter.toJson(writer, value.awardeeKarma)
    writer.name("is_suspended")
    booleanAdapter.toJson(writer, value.isSuspended)
    writer.name("total_karma")
    nullableIntAdapter.toJson(writer, value.totalKarma)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SuspendedRedditor").append(')') }
}
