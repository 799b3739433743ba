/*
 * Converts Redditor objects to and from JSON with Moshi, mapping snake_case JSON keys onto the
 * model's properties. Reading walks one JSON object and dispatches each key by its index in the
 * options table to a typed sub-adapter. The values are held in local nullable variables, and the
 * Redditor is built only after the object closes, so required fields can be checked for absence.
 * Writing emits every property in a fixed order through the same sub-adapters, which are obtained
 * once from the Moshi instance at construction and shared by both directions.
 */
package com.zalveno.araw.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RedditorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Redditor>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this exact order; for example "subreddit" is 14, and inserting a key
   * earlier would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "awarder_karma", "awardee_karma", "comment_karma", "created", "created_utc",
      "has_verified_email", "is_employee", "is_friend", "is_gold", "hide_from_robots",
      "is_mod", "link_karma", "subreddit", "icon_img")

  /**
   * One String adapter serves id, name and icon_img alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The boxed Int type lets a JSON null come back as Kotlin null; it is used only for the two
   * karma fields the model allows to be missing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "awarderKarma")

  /**
   * The primitive-typed adapters serve required fields; if one returns null, fromJson throws
   * unexpectedNull instead of storing it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "commentKarma")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "created")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "hasVerifiedEmail")

  private val nullableRedditorSubredditAdapter: JsonAdapter<RedditorSubreddit?>
      = moshi.adapter(RedditorSubreddit::class.java, emptySet(), "subreddit")

  override fun toString(): String = "GeneratedJsonAdapter(Redditor)"

  /**
   * Each local starts as null, meaning "not seen yet", and a repeated key simply overwrites the
   * earlier value. A required field read as null fails immediately, while a required field never
   * seen fails only after endObject.
   */
  override fun fromJson(reader: JsonReader): Redditor {
    var id: String? = null
    var fullname: String? = null
    var awarderKarma: Int? = null
    var awardeeKarma: Int? = null
    var commentKarma: Int? = null
    var created: Long? = null
    var createdUtc: Long? = null
    var hasVerifiedEmail: Boolean? = null
    var isEmployee: Boolean? = null
    var isFriend: Boolean? = null
    var isGold: Boolean? = null
    var isHidingFromRobots: Boolean? = null
    var isMod: Boolean? = null
    var linkKarma: Int? = null
    var subreddit: RedditorSubreddit? = null
    var iconImg: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON "name" fills the property fullname, which is why both names are passed to the error
        // helpers.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        1 -> fullname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullname",
            "name", reader)
        // awarder_karma and awardee_karma accept null or absence and then stay null.
        2 -> awarderKarma = nullableIntAdapter.fromJson(reader)
        3 -> awardeeKarma = nullableIntAdapter.fromJson(reader)
        4 -> commentKarma = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentKarma",
            "comment_karma", reader)
        5 -> created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        6 -> createdUtc = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdUtc",
            "created_utc", reader)
        7 -> hasVerifiedEmail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasVerifiedEmail",
            "has_verified_email", reader)
        8 -> isEmployee = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEmployee",
            "is_employee", reader)
        9 -> isFriend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFriend",
            "is_friend", reader)
        10 -> isGold = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGold",
            "is_gold", reader)
        11 -> isHidingFromRobots = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHidingFromRobots",
            "hide_from_robots", reader)
        12 -> isMod = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMod",
            "is_mod", reader)
        13 -> linkKarma = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkKarma",
            "link_karma", reader)
        // subreddit is optional in the same way, so no null check is made.
        14 -> subreddit = nullableRedditorSubredditAdapter.fromJson(reader)
        15 -> iconImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconImg",
            "icon_img", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A -1 result means the key is not in options; skipping both the name and the value
          // keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object lacking "is_mod" arrives here with isMod still null and throws
    // missingProperty("isMod", "is_mod"), whereas a missing awarder_karma passes through as null.
    return Redditor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        fullname = fullname ?: throw Util.missingProperty("fullname", "name", reader),
        awarderKarma = awarderKarma,
        awardeeKarma = awardeeKarma,
        commentKarma = commentKarma ?: throw Util.missingProperty("commentKarma",
            "comment_karma", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader),
        createdUtc = createdUtc ?: throw Util.missingProperty("createdUtc", "created_utc",
            reader),
        hasVerifiedEmail = hasVerifiedEmail ?: throw Util.missingProperty("hasVerifiedEmail",
            "has_verified_email", reader),
        isEmployee = isEmployee ?: throw Util.missingProperty("isEmployee", "is_employee",
            reader),
        isFriend = isFriend ?: throw Util.missingProperty("isFriend", "is_friend", reader),
        isGold = isGold ?: throw Util.missingProperty("isGold", "is_gold", reader),
        isHidingFromRobots = isHidingFromRobots ?: throw Util.missingProperty("isHidingFromRobots",
            "hide_from_robots", reader),
        isMod = isMod ?: throw Util.missingProperty("isMod", "is_mod", reader),
        linkKarma = linkKarma ?: throw Util.missingProperty("linkKarma", "link_karma",
            reader),
        subreddit = subreddit,
        iconImg = iconImg ?: throw Util.missingProperty("iconImg", "icon_img", reader)
    )
  }

  /**
   * A null Redditor is rejected rather than written as JSON null; callers wanting that must wrap
   * the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Redditor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Key names must match the options table so that written output reads back into an equal
    // Redditor.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.fullname)
    writer.name("awarder_karma")
    // A null awarderKarma is passed to the nullable adapter; the writer's serializeNulls setting
    // decides whether the key then appears with null or is dropped.
    nullableIntAdapter.toJson(writer, value_.awarderKarma)
    writer.name("awardee_karma")
    nullableIntAdapter.toJson(writer, value_.awardeeKarma)
    writer.name("comment_karma")
    intAdapter.toJson(writer, value_.commentKarma)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("created_utc")
    longAdapter.toJson(writer, value_.createdUtc)
    writer.name("has_verified_email")
    booleanAdapter.toJson(writer, value_.hasVerifiedEmail)
    writer.name("is_employee")
    booleanAdapter.toJson(writer, value_.isEmployee)
    writer.name("is_friend")
    booleanAdapter.toJson(writer, value_.isFriend)
    writer.name("is_gold")
    booleanAdapter.toJson(writer, value_.isGold)
    writer.name("hide_from_robots")
    booleanAdapter.toJson(writer, value_.isHidingFromRobots)
    writer.name("is_mod")
    booleanAdapter.toJson(writer, value_.isMod)
    writer.name("link_karma")
    intAdapter.toJson(writer, value_.linkKarma)
    writer.name("subreddit")
    // The same null handling applies to subreddit as to the karma fields above.
    nullableRedditorSubredditAdapter.toJson(writer, value_.subreddit)
    writer.name("icon_img")
    stringAdapter.toJson(writer, value_.iconImg)
    // This closes the object opened by beginObject; every key, optional ones included, has been
    // written by this point.
    writer.endObject()
  }
}
