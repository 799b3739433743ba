/*
 * Converts a KarmaList to and from a JSON object with "kind" and "data" fields, handing each
 * field's value to a Moshi adapter for EnvelopeKind or List<Karma>. Reading accepts the fields in
 * any order, skips unknown names, and fails if either field is null or absent; writing emits kind,
 * then data.
 */
package com.zalveno.araw.models

import com.zalveno.araw.http.base.EnvelopeKind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class KarmaListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KarmaList>() {

  /**
   * The order here fixes the selectName indexes: 0 means "kind", 1 means "data".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "data")

  private val envelopeKindAdapter: JsonAdapter<EnvelopeKind> = moshi.adapter(EnvelopeKind::class.java, emptySet(), "kind")

  private val listOfKarmaAdapter: JsonAdapter<List<Karma>> = moshi.adapter(Types.newParameterizedType(List::class.java, Karma::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): KarmaList {
    var kind: EnvelopeKind? = null
    var data_: List<Karma>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once rather than counting as a missing field.
        0 -> kind = envelopeKindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
        1 -> data_ = listOfKarmaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is read, so {"kind":...} alone fails on data.
    return KarmaList(
      kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
      data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KarmaList?) {
    // Null input is rejected; nullable callers must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    envelopeKindAdapter.toJson(writer, value_.kind)
    writer.name("data")
    listOfKarmaAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("KarmaList").append(')')
  }
}
