/*
 * Converts between a JSON object and a Message by hand, mapping the snake_case keys to Message's
 * properties. fromJson walks the object once. It matches each key through options to an index,
 * decodes the value with one of the typed delegate adapters and parks it in a nullable local.
 * After the object closes, it checks that every required value was seen and builds the Message.
 * toJson writes all 22 keys back in a fixed order through the same delegates. Required properties
 * fail on a JSON null while reading and on absence after reading; optional ones stay null.
 */
package com.zalveno.araw.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message>() {
    /**
     * Key table for selectName: a key's position in this list is the index the when-branches in
     * fromJson switch on, so inserting or reordering entries means renumbering those branches,
     * e.g. "score" is index 17.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "author", "body", "body_html", "context", "created", "created_utc",
            "dest", "distinguished", "first_message", "first_message_name", "was_comment", "new", "likes",
            "num_comments", "parent_id", "score", "subject", "subreddit", "subreddit_name_prefixed", "type")

    /**
     * Shared by every required string property, not only id; like the other delegates it is
     * resolved once, when this adapter is built.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Used for the optional strings (author, distinguished, first_message_name, parent_id,
     * subreddit, subreddit_name_prefixed), whose JSON null is kept as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "author")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "created")
    /**
     * Boxed object types (javaObjectType) are requested for the optional Long, Boolean and Int
     * delegates so that a JSON null can come back as a Kotlin null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "firstMessage")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isComment")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "likes")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "numComments")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "score")

    override fun fromJson(reader: JsonReader): Message {
        // Every slot starts null, even for required properties, so that after the loop a null
        // means the key never appeared; a duplicate key simply overwrites the earlier value.
        var id: String? = null
        var fullname: String? = null
        var author: String? = null
        var body: String? = null
        var bodyHtml: String? = null
        var context: String? = null
        var created: Long? = null
        var createdUtc: Long? = null
        var dest: String? = null
        var distinguished: String? = null
        var firstMessage: Long? = null
        var firstMessageName: String? = null
        var isComment: Boolean? = null
        var isUnread: Boolean? = null
        var likes: Boolean? = null
        var numComments: Int? = null
        var parentId: String? = null
        var score: Int? = null
        var subject: String? = null
        var subreddit: String? = null
        var subredditNamePrefixed: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options or -1 for an unknown key; an unknown
            // key is dropped along with its whole value, nested objects included, so extra keys
            // never fail the read.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields are checked twice: here a JSON null is rejected at once with
                // unexpectedNull naming the property and the JSON key, e.g. "id": null fails
                // before any later key is read.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader)
                // The JSON key "name" fills fullname; the error helpers take the property name
                // first and the JSON key second.
                1 -> fullname = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fullname", "name", reader)
                2 -> author = this.nullableStringAdapter.fromJson(reader)
                3 -> body = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "body", "body", reader)
                4 -> bodyHtml = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bodyHtml", "body_html", reader)
                5 -> context = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "context", "context", reader)
                6 -> created = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "created", "created", reader)
                7 -> createdUtc = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdUtc", "created_utc", reader)
                8 -> dest = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dest", "dest", reader)
                9 -> distinguished = this.nullableStringAdapter.fromJson(reader)
                10 -> firstMessage = this.nullableLongAdapter.fromJson(reader)
                11 -> firstMessageName = this.nullableStringAdapter.fromJson(reader)
                // "was_comment" fills isComment and, just below, "new" fills isUnread.
                12 -> isComment = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isComment", "was_comment", reader)
                13 -> isUnread = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isUnread", "new", reader)
                // likes, num_comments and parent_id are optional, so a missing key and a JSON null
                // give the same null result.
                14 -> likes = this.nullableBooleanAdapter.fromJson(reader)
                15 -> numComments = this.nullableIntAdapter.fromJson(reader)
                16 -> parentId = this.nullableStringAdapter.fromJson(reader)
                17 -> score = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "score", "score", reader)
                18 -> subject = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subject", "subject", reader)
                19 -> subreddit = this.nullableStringAdapter.fromJson(reader)
                20 -> subredditNamePrefixed = this.nullableStringAdapter.fromJson(reader)
                21 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader)
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object for any
        // enclosing adapter.
        reader.endObject()
        // Second check for required fields: arguments are evaluated in order, so the first
        // required one whose key never appeared throws missingProperty, e.g. with both id and type
        // absent the error names id; optional ones pass through as null.
        return Message(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            fullname = fullname ?: throw Util.missingProperty("fullname", "name", reader),
            author = author,
            body = body ?: throw Util.missingProperty("body", "body", reader),
            bodyHtml = bodyHtml ?: throw Util.missingProperty("bodyHtml", "body_html", reader),
            context = context ?: throw Util.missingProperty("context", "context", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            createdUtc = createdUtc ?: throw Util.missingProperty("createdUtc", "created_utc", reader),
            dest = dest ?: throw Util.missingProperty("dest", "dest", reader),
            distinguished = distinguished,
            firstMessage = firstMessage,
            firstMessageName = firstMessageName,
            isComment = isComment ?: throw Util.missingProperty("isComment", "was_comment", reader),
            isUnread = isUnread ?: throw Util.missingProperty("isUnread", "new", reader),
            likes = likes,
            numComments = numComments,
            parentId = parentId,
            score = score ?: throw Util.missingProperty("score", "score", reader),
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            subreddit = subreddit,
            subredditNamePrefixed = subredditNamePrefixed,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Writes each of the 22 keys in options order; a null goes through its nullable delegate, and
     * whether that name then appears in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Message?) {
        // A null Message is refused rather than written as JSON null; callers needing that wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.fullname)
        writer.name("author")
        this.nullableStringAdapter.toJson(writer, value.author)
        writer.name("body")
        this.stringAdapter.toJson(writer, value.body)
        writer.name("body_html")
        this.stringAdapter.toJson(writer, value.bodyHtml)
        writer.name("context")
        this.stringAdapter.toJson(writer, value.context)
        writer.name("created")
        this.longAdapter.toJson(writer, value.created)
        writer.name("created_utc")
        this.longAdapter.toJson(writer, value.createdUtc)
        writer.name("dest")
        this.stringAdapter.toJson(writer, value.dest)
        writer.name("distinguished")
        // The "distinguished" key is filled from distinguishedRaw, not from the distinguished
        // value that fromJson passes to the constructor.
        this.nullableStringAdapter.toJson(writer, value.distinguishedRaw)
        writer.name("first_message")
        this.nullableLongAdapter.toJson(writer, value.firstMessage)
        writer.name("first_message_name")
        this.nullableStringAdapter.toJson(writer, value.firstMessageName)
        writer.name("was_comment")
        this.booleanAdapter.toJson(writer, value.isComment)
        writer.name("new")
        this.booleanAdapter.toJson(writer, value.isUnread)
        writer.name("likes")
        this.nullableBooleanAdapter.toJson(writer, value.likes)
        writer.name("num_comments")
        this.nullableIntAdapter.toJson(writer, value.numComments)
        writer.name("parent_id")
        this.nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("score")
        this.intAdapter.toJson(writer, value.score)
        writer.name("subject")
        this.stringAdapter.toJson(writer, value.subject)
        writer.name("subreddit")
        this.nullableStringAdapter.toJson(writer, value.subreddit)
        writer.name("subreddit_name_prefixed")
        this.nullableStringAdapter.toJson(writer, value.subredditNamePrefixed)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Fixed label for logs and error messages; it carries no state.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Message)"
}
