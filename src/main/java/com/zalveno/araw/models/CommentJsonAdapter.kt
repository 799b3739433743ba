/*
 * Converts between JSON objects and Comment values with Moshi. fromJson matches each key against a
 * fixed option table by position and hands the value to one of eleven type-specific delegate
 * adapters built once in the constructor. It collects the results in local variables, then builds
 * Comment either directly or, when some defaulted parameters were absent, through Kotlin's
 * defaults constructor, found by reflection and cached in constructorRef. toJson writes the same
 * keys in the same order. The option table, the when branches and the constructor argument order
 * must stay aligned, because moving one key shifts every index after it.
 */
package com.zalveno.araw.models

import com.zalveno.araw.http.EnvelopedCommentDataListing
import com.zalveno.araw.models.commons.FlairRichtext
import com.zalveno.araw.models.commons.Gildings
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only while the fields initialise, to build the delegate adapters; after
 * that the adapter keeps those delegates and the cached constructor.
 */
class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {

  /**
   * Key order fixes the index selectName returns: "id" is 0 and "filtered" is 42, while -1 means
   * no key matched. These are JSON names, so "name" feeds fullname and "translatedBody" is matched
   * in camel case exactly as written.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "all_awardings",
      "author",
      "author_flair_background_color",
      "author_flair_css_class",
      "author_flair_richtext",
      "author_flair_text",
      "author_flair_text_color",
      "author_flair_template_id",
      "author_flair_type",
      "body",
      "body_html",
      "can_gild",
      "created",
      "created_utc",
      "edited",
      "depth",
      "distinguished",
      "archived",
      "locked",
      "saved",
      "score_hidden",
      "stickied",
      "is_submitter",
      "likes",
      "link_title",
      "link_author",
      "link_id",
      "link_url",
      "link_permalink",
      "gildings",
      "parent_id",
      "permalink",
      "profile_img",
      "profile_over_18",
      "replies",
      "score",
      "subreddit",
      "subreddit_id",
      "subreddit_name_prefixed",
      "translatedBody",
      "filtered"
  )

  /**
   * One delegate serves every non-null string key, not only "id"; the third argument only labels
   * the delegate for Moshi.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id"
  )

  /**
   * Reads all_awardings as a list of Awarding; the List? type lets a JSON null through as null.
   */
  private val nullableListOfAwardingAdapter: JsonAdapter<List<Awarding>?> = moshi.adapter(
      Types.newParameterizedType(
          List::class.java,
          Awarding::class.java
      ),
      emptySet(),
      "allAwarding"
  )

  /**
   * Shared by every optional string key, so a JSON null becomes a Kotlin null instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "authorFlairBackgroundColor"
  )

  /**
   * Element type FlairRichtext is passed through Types.newParameterizedType so Moshi knows what
   * the list holds.
   */
  private val nullableListOfFlairRichtextAdapter: JsonAdapter<List<FlairRichtext>?> = moshi.adapter(
      Types.newParameterizedType(
          List::class.java,
          FlairRichtext::class.java
      ),
      emptySet(),
      "authorFlairRichtext"
  )

  /**
   * The primitive boolean type backs every required flag; the nullable flags use
   * nullableBooleanAdapter instead.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(),
      "canGild"
  )

  /**
   * Serves both created and created_utc.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
      Long::class.javaPrimitiveType,
      emptySet(),
      "created"
  )

  /**
   * "edited" is kept as whatever JSON type arrives; Moshi's Object adapter yields Boolean, Double,
   * String, List or Map, and editedRaw stores it unchanged.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(
      Any::class.java,
      emptySet(),
      "editedRaw"
  )

  /**
   * Shared by depth and score.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.javaPrimitiveType,
      emptySet(),
      "depth"
  )

  /**
   * javaObjectType gives a boxed Boolean that can hold null, for likes and profile_over_18.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType,
      emptySet(),
      "likes"
  )

  private val gildingsAdapter: JsonAdapter<Gildings> = moshi.adapter(
      Gildings::class.java,
      emptySet(),
      "gildings"
  )

  /**
   * Reads the nested replies listing; a JSON null or a missing key both leave repliesRaw null.
   */
  private val nullableEnvelopedCommentDataListingAdapter:
      JsonAdapter<EnvelopedCommentDataListing?> = moshi.adapter(
      EnvelopedCommentDataListing::class.java,
      emptySet(),
      "repliesRaw"
  )

  @Volatile
  private var constructorRef: Constructor<Comment>? = null

  /**
   * Reads one JSON object. A required key that is missing or explicitly null throws, and so does
   * any delegate failure; unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): Comment {
    // Locals start null so that after the loop null means the key was absent, or, for optional
    // keys, absent or JSON null.
    var id: String? = null
    var fullname: String? = null
    var allAwarding: List<Awarding>? = null
    var author: String? = null
    var authorFlairBackgroundColor: String? = null
    var authorFlairCssClass: String? = null
    var authorFlairRichtext: List<FlairRichtext>? = null
    var authorFlairtext: String? = null
    var authorFlairTextColor: String? = null
    var authorFlairTemplateId: String? = null
    var authorFlairType: String? = null
    var body: String? = null
    var bodyHtml: String? = null
    var canGild: Boolean? = null
    var created: Long? = null
    var createdUtc: Long? = null
    var editedRaw: Any? = null
    // depth and filtered start at placeholder values. If their keys are missing, their mask bits
    // stay set and Comment's own defaults replace these values, so 0 and false are not used as
    // fallbacks.
    var depth: Int = 0
    var distinguishedRaw: String? = null
    var isArchived: Boolean? = null
    var isLocked: Boolean? = null
    var isSaved: Boolean? = null
    var isScoreHidden: Boolean? = null
    var isStickied: Boolean? = null
    var isSubmitter: Boolean? = null
    var likes: Boolean? = null
    var linkTitle: String? = null
    var linkAuthor: String? = null
    var linkId: String? = null
    var linkUrl: String? = null
    var linkPermalink: String? = null
    var gildings: Gildings? = null
    var parentId: String? = null
    var permalink: String? = null
    var profileImg: String? = null
    var profileOver18: Boolean? = null
    var repliesRaw: EnvelopedCommentDataListing? = null
    var score: Int? = null
    var subreddit: String? = null
    var subredditId: String? = null
    var subredditNamePrefixed: String? = null
    var translatedBody: String? = null
    var filtered: Boolean = false
    reader.beginObject()
    // A set bit marks a constructor parameter that should take its default. mask0 covers
    // parameters 0 to 31, and bit n of mask1 is parameter 32 + n. All bits start set, and a branch
    // clears its bit when it reads its key.
    var mask0 = -1
    var mask1 = -1
    // Duplicate keys simply overwrite the earlier value; a mask bit that is already cleared stays
    // cleared.
    while (reader.hasNext()) {
      // The returned index is a position in options, so each branch number must match that key's
      // place in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its whole value, nested objects included, are consumed so the reader
          // stays in step.
          reader.skipName()
          reader.skipValue()
        }
        // For a required key, a JSON null throws unexpectedNull naming the Kotlin property and
        // then the JSON key; a missing key is caught later by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "id", "id", reader)
        // The JSON key "name" fills the fullname property.
        1 -> fullname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "fullname", "name", reader)
        // Optional keys accept null and do not touch the masks, because their constructor
        // parameters have no default to choose.
        2 -> allAwarding = nullableListOfAwardingAdapter.fromJson(reader)
        3 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "author", "author", reader)
        4 -> authorFlairBackgroundColor = nullableStringAdapter.fromJson(reader)
        5 -> authorFlairCssClass = nullableStringAdapter.fromJson(reader)
        6 -> authorFlairRichtext = nullableListOfFlairRichtextAdapter.fromJson(reader)
        7 -> authorFlairtext = nullableStringAdapter.fromJson(reader)
        8 -> authorFlairTextColor = nullableStringAdapter.fromJson(reader)
        9 -> authorFlairTemplateId = nullableStringAdapter.fromJson(reader)
        10 -> authorFlairType = nullableStringAdapter.fromJson(reader)
        11 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "body", "body", reader)
        12 -> bodyHtml = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "bodyHtml", "body_html", reader)
        // A JSON null for any required flag ends parsing with an exception rather than falling
        // back to false.
        13 -> canGild = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "canGild", "can_gild", reader)
        14 -> created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "created", "created", reader)
        15 -> createdUtc = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdUtc", "created_utc", reader)
        // Even though any JSON type is accepted, a null "edited" still counts as an error.
        16 -> editedRaw = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "editedRaw", "edited", reader)
        17 -> {
          depth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "depth", "depth", reader)
          // 0xfffdffff clears bit 17, which is depth's position among the constructor parameters,
          // counting id as 0.
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> distinguishedRaw = nullableStringAdapter.fromJson(reader)
        19 -> isArchived = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isArchived", "archived", reader)
        20 -> isLocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isLocked", "locked", reader)
        21 -> isSaved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isSaved", "saved", reader)
        22 -> isScoreHidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isScoreHidden", "score_hidden", reader)
        23 -> isStickied = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isStickied", "stickied", reader)
        24 -> isSubmitter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isSubmitter", "is_submitter", reader)
        // likes stays a three-state value: true, false, or null for both a JSON null and a missing
        // key.
        25 -> likes = nullableBooleanAdapter.fromJson(reader)
        26 -> linkTitle = nullableStringAdapter.fromJson(reader)
        27 -> linkAuthor = nullableStringAdapter.fromJson(reader)
        28 -> linkId = nullableStringAdapter.fromJson(reader)
        29 -> linkUrl = nullableStringAdapter.fromJson(reader)
        30 -> linkPermalink = nullableStringAdapter.fromJson(reader)
        // gildings is required as a whole object; its contents are left to gildingsAdapter.
        31 -> gildings = gildingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "gildings", "gildings", reader)
        32 -> parentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "parentId", "parent_id", reader)
        33 -> permalink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "permalink", "permalink", reader)
        34 -> profileImg = nullableStringAdapter.fromJson(reader)
        35 -> profileOver18 = nullableBooleanAdapter.fromJson(reader)
        // replies may be absent, null or a nested listing, and each case simply sets repliesRaw.
        36 -> repliesRaw = nullableEnvelopedCommentDataListingAdapter.fromJson(reader)
        // score is held as Int? locally so a missing score can be told apart from 0 and reported
        // by missingProperty.
        37 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "score", "score", reader)
        38 -> subreddit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subreddit", "subreddit", reader)
        39 -> subredditId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subredditId", "subreddit_id", reader)
        40 -> subredditNamePrefixed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subredditNamePrefixed", "subreddit_name_prefixed", reader)
        41 -> {
          translatedBody = nullableStringAdapter.fromJson(reader)
          // translatedBody is parameter 43, so it uses bit 11 of mask1 (43 − 32); 0xfffff7ff
          // clears that bit. Null is a valid value here, so the bit is cleared even when the JSON
          // value is null.
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        42 -> {
          filtered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "filtered", "filtered", reader)
          // filtered is parameter 44, which is bit 12 of mask1; 0xffffefff clears it.
          mask1 = mask1 and 0xffffefff.toInt()
        }
        else -> {
          // no-op
        }
      }
    }
    // endObject must follow the loop so the reader is positioned after this object for whatever
    // reads next.
    reader.endObject()
    // The direct path is taken only when depth, translatedBody and filtered all appeared, leaving
    // mask1 with exactly bits 11 and 12 cleared. For example, an object with depth and filtered
    // but no translatedBody leaves mask1 at 0xffffefff. That fails this test and takes the
    // reflective path, where the still-set bit 11 makes Comment use its own translatedBody
    // default. Parameters 37 and 38 have no key, and their bits are never cleared, so on either
    // path they keep their defaults.
    if (mask0 == 0xfffdffff.toInt() && mask1 == 0xffffe7ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Comment(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          fullname = fullname ?: throw Util.missingProperty("fullname", "name", reader),
          allAwarding = allAwarding,
          author = author ?: throw Util.missingProperty("author", "author", reader),
          authorFlairBackgroundColor = authorFlairBackgroundColor,
          authorFlairCssClass = authorFlairCssClass,
          authorFlairRichtext = authorFlairRichtext,
          authorFlairtext = authorFlairtext,
          authorFlairTextColor = authorFlairTextColor,
          authorFlairTemplateId = authorFlairTemplateId,
          authorFlairType = authorFlairType,
          body = body ?: throw Util.missingProperty("body", "body", reader),
          bodyHtml = bodyHtml ?: throw Util.missingProperty("bodyHtml", "body_html", reader),
          canGild = canGild ?: throw Util.missingProperty("canGild", "can_gild", reader),
          created = created ?: throw Util.missingProperty("created", "created", reader),
          createdUtc = createdUtc ?: throw Util.missingProperty("createdUtc", "created_utc",
              reader),
          editedRaw = editedRaw ?: throw Util.missingProperty("editedRaw", "edited", reader),
          depth = depth,
          distinguishedRaw = distinguishedRaw,
          isArchived = isArchived ?: throw Util.missingProperty("isArchived", "archived", reader),
          isLocked = isLocked ?: throw Util.missingProperty("isLocked", "locked", reader),
          isSaved = isSaved ?: throw Util.missingProperty("isSaved", "saved", reader),
          isScoreHidden = isScoreHidden ?: throw Util.missingProperty("isScoreHidden",
              "score_hidden", reader),
          isStickied = isStickied ?: throw Util.missingProperty("isStickied", "stickied", reader),
          isSubmitter = isSubmitter ?: throw Util.missingProperty("isSubmitter", "is_submitter",
              reader),
          likes = likes,
          linkTitle = linkTitle,
          linkAuthor = linkAuthor,
          linkId = linkId,
          linkUrl = linkUrl,
          linkPermalink = linkPermalink,
          gildings = gildings ?: throw Util.missingProperty("gildings", "gildings", reader),
          parentId = parentId ?: throw Util.missingProperty("parentId", "parent_id", reader),
          permalink = permalink ?: throw Util.missingProperty("permalink", "permalink", reader),
          profileImg = profileImg,
          profileOver18 = profileOver18,
          repliesRaw = repliesRaw,
          score = score ?: throw Util.missingProperty("score", "score", reader),
          subreddit = subreddit ?: throw Util.missingProperty("subreddit", "subreddit", reader),
          subredditId = subredditId ?: throw Util.missingProperty("subredditId", "subreddit_id",
              reader),
          subredditNamePrefixed = subredditNamePrefixed ?:
              throw Util.missingProperty("subredditNamePrefixed", "subreddit_name_prefixed", reader),
          translatedBody = translatedBody,
          filtered = filtered
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor for any non-primitive defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Comment> = this.constructorRef ?:
          Comment::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              List::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              List::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType,
              Any::class.java,
              Int::class.javaPrimitiveType,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Gildings::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              EnvelopedCommentDataListing::class.java,
              List::class.java,

              String::class.java,
              Int::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).apply { this@CommentJsonAdapter.constructorRef = this }
      // Arguments follow the declared parameter order. The two nulls fill parameters 37 and 38,
      // whose set mask bits tell the defaults constructor to ignore them, and the two masks plus a
      // null marker end the list. Required values are checked here too, so a missing key throws
      // before the object is built, and an exception from Comment itself is wrapped by
      // newInstance.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          fullname ?: throw Util.missingProperty("fullname", "name", reader),
          allAwarding,
          author ?: throw Util.missingProperty("author", "author", reader),
          authorFlairBackgroundColor,
          authorFlairCssClass,
          authorFlairRichtext,
          authorFlairtext,
          authorFlairTextColor,
          authorFlairTemplateId,
          authorFlairType,
          body ?: throw Util.missingProperty("body", "body", reader),
          bodyHtml ?: throw Util.missingProperty("bodyHtml", "body_html", reader),
          canGild ?: throw Util.missingProperty("canGild", "can_gild", reader),
          created ?: throw Util.missingProperty("created", "created", reader),
          createdUtc ?: throw Util.missingProperty("createdUtc", "created_utc", reader),
          editedRaw ?: throw Util.missingProperty("editedRaw", "edited", reader),
          depth,
          distinguishedRaw,
          isArchived ?: throw Util.missingProperty("isArchived", "archived", reader),
          isLocked ?: throw Util.missingProperty("isLocked", "locked", reader),
          isSaved ?: throw Util.missingProperty("isSaved", "saved", reader),
          isScoreHidden ?: throw Util.missingProperty("isScoreHidden", "score_hidden", reader),
          isStickied ?: throw Util.missingProperty("isStickied", "stickied", reader),
          isSubmitter ?: throw Util.missingProperty("isSubmitter", "is_submitter", reader),
          likes,
          linkTitle,
          linkAuthor,
          linkId,
          linkUrl,
          linkPermalink,
          gildings ?: throw Util.missingProperty("gildings", "gildings", reader),
          parentId ?: throw Util.missingProperty("parentId", "parent_id", reader),
          permalink ?: throw Util.missingProperty("permalink", "permalink", reader),
          profileImg,
          profileOver18,
          repliesRaw,
          null,
          null,

          score ?: throw Util.missingProperty("score", "score", reader),
          subreddit ?: throw Util.missingProperty("subreddit", "subreddit", reader),
          subredditId ?: throw Util.missingProperty("subredditId", "subreddit_id", reader),
          subredditNamePrefixed ?: throw Util.missingProperty("subredditNamePrefixed",
              "subreddit_name_prefixed", reader),
          translatedBody,
          filtered,
          mask0,
          mask1,
          null // DefaultConstructorMarker
      )
    }
  }

  /**
   * Writes a non-null Comment as one JSON object.
   */
  override fun toJson(writer: JsonWriter, value_: Comment?) {
    // This adapter rejects null values; wrapping it with nullSafe is the way to write a null
    // Comment.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 43 keys are written in table order, including depth, translatedBody and filtered. So a
    // Comment written here and read back takes the direct constructor path.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.fullname)
    writer.name("all_awardings")
    // Whether a null optional value shows up as a name with null depends on the writer's
    // serializeNulls setting.
    nullableListOfAwardingAdapter.toJson(writer, value_.allAwarding)
    writer.name("author")
    stringAdapter.toJson(writer, value_.author)
    writer.name("author_flair_background_color")
    nullableStringAdapter.toJson(writer, value_.authorFlairBackgroundColor)
    writer.name("author_flair_css_class")
    nullableStringAdapter.toJson(writer, value_.authorFlairCssClass)
    writer.name("author_flair_richtext")
    nullableListOfFlairRichtextAdapter.toJson(writer, value_.authorFlairRichtext)
    writer.name("author_flair_text")
    nullableStringAdapter.toJson(writer, value_.authorFlairtext)
    writer.name("author_flair_text_color")
    nullableStringAdapter.toJson(writer, value_.authorFlairTextColor)
    writer.name("author_flair_template_id")
    nullableStringAdapter.toJson(writer, value_.authorFlairTemplateId)
    writer.name("author_flair_type")
    nullableStringAdapter.toJson(writer, value_.authorFlairType)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("body_html")
    stringAdapter.toJson(writer, value_.bodyHtml)
    writer.name("can_gild")
    booleanAdapter.toJson(writer, value_.canGild)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("created_utc")
    longAdapter.toJson(writer, value_.createdUtc)
    writer.name("edited")
    // anyAdapter writes whatever runtime type editedRaw holds, so a value read from "edited" goes
    // back out with its JSON type.
    anyAdapter.toJson(writer, value_.editedRaw)
    writer.name("depth")
    intAdapter.toJson(writer, value_.depth)
    writer.name("distinguished")
    nullableStringAdapter.toJson(writer, value_.distinguishedRaw)
    writer.name("archived")
    booleanAdapter.toJson(writer, value_.isArchived)
    writer.name("locked")
    booleanAdapter.toJson(writer, value_.isLocked)
    writer.name("saved")
    booleanAdapter.toJson(writer, value_.isSaved)
    writer.name("score_hidden")
    booleanAdapter.toJson(writer, value_.isScoreHidden)
    writer.name("stickied")
    booleanAdapter.toJson(writer, value_.isStickied)
    writer.name("is_submitter")
    booleanAdapter.toJson(writer, value_.isSubmitter)
    writer.name("likes")
    nullableBooleanAdapter.toJson(writer, value_.likes)
    writer.name("link_title")
    nullableStringAdapter.toJson(writer, value_.linkTitle)
    writer.name("link_author")
    nullableStringAdapter.toJson(writer, value_.linkAuthor)
    writer.name("link_id")
    nullableStringAdapter.toJson(writer, value_.linkId)
    writer.name("link_url")
    nullableStringAdapter.toJson(writer, value_.linkUrl)
    writer.name("link_permalink")
    nullableStringAdapter.toJson(writer, value_.linkPermalink)
    writer.name("gildings")
    gildingsAdapter.toJson(writer, value_.gildings)
    writer.name("parent_id")
    stringAdapter.toJson(writer, value_.parentId)
    writer.name("permalink")
    stringAdapter.toJson(writer, value_.permalink)
    writer.name("profile_img")
    nullableStringAdapter.toJson(writer, value_.profileImg)
    writer.name("profile_over_18")
    nullableBooleanAdapter.toJson(writer, value_.profileOver18)
    writer.name("replies")
    // The nested listing is written by its own adapter, recursing into replies.
    nullableEnvelopedCommentDataListingAdapter.toJson(writer, value_.repliesRaw)
    writer.name("score")
    intAdapter.toJson(writer, value_.score)
    writer.name("subreddit")
    stringAdapter.toJson(writer, value_.subreddit)
    writer.name("subreddit_id")
    stringAdapter.toJson(writer, value_.subredditId)
    writer.name("subreddit_name_prefixed")
    stringAdapter.toJson(writer, value_.subredditNamePrefixed)
    // The key is written in camel case to match what fromJson looks for.
    writer.name("translatedBody")
    nullableStringAdapter.toJson(writer, value_.translatedBody)
    writer.name("filtered")
    // filtered is always written, even when it holds Comment's default.
    booleanAdapter.toJson(writer, value_.filtered)
    writer.endObject()
  }

  /**
   * Returns a fixed label that wraps the target type's name; 36 is only the starting buffer size.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(")
    append("Comment")
    append(')')
  }
}
