/*
 * Converts Awarding objects to and from JSON objects using Moshi's streaming reader and writer.
 * One Moshi instance supplies delegate adapters for strings, ints, booleans and lists of
 * ImageDetail, and both directions reuse them for every field. Reading matches each key by its
 * position in the options table and stores the decoded value in a local slot. Only after the
 * object closes does it build the Awarding, so all sixteen keys must be present and non-null.
 * Writing emits the same sixteen snake_case keys in a fixed order.
 */
package com.zalveno.araw.models

import com.zalveno.araw.models.commons.ImageDetail

import java.io.IOException

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType", "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class AwardingJsonAdapter(moshi: Moshi) : JsonAdapter<Awarding>() {

    /**
     * The position of each name here is the case number that selectName returns in fromJson.
     * Reordering or inserting a name therefore means renumbering the when branches to match; for
     * example, "name" is index 1 and fills fullname.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "award_type",
        "count", "coin_price", "coin_reward", "description", "icon_url", "icon_width", "icon_height",
        "resized_icons", "static_icon_url", "static_icon_width", "static_icon_height", "resized_static_icons",
        "is_enabled")

    /**
     * The last argument only names the field in error messages. Each delegate is looked up once
     * here and shared by all fields of its type; for example, stringAdapter serves id, name,
     * award_type, description and both icon URLs.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")
    /**
     * Types builds the full List<ImageDetail> type because a class literal alone would lose the
     * element type. The resized_icons and resized_static_icons fields share this one adapter.
     */
    private val listOfImageDetailAdapter: JsonAdapter<List<ImageDetail>> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageDetail::class.java), emptySet(), "resizedIcons")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Awarding {
        // A null slot means the key has not been seen yet. If the same key appears twice, the
        // later value overwrites the earlier one.
        var id: String? = null
        var fullname: String? = null
        var awardType: String? = null
        var count: Int? = null
        var coinPrice: Int? = null
        var coinReward: Int? = null
        var description: String? = null
        var iconUrl: String? = null
        var iconWidth: Int? = null
        var iconHeight: Int? = null
        var resizedIcons: List<ImageDetail>? = null
        var staticIconUrl: String? = null
        var staticIconWidth: Int? = null
        var staticIconHeight: Int? = null
        var resizedStaticIcons: List<ImageDetail>? = null
        var isEnabled: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the option index for a known key, or -1 for an unknown one. It
            // consumes the name only on a match, which is why the -1 branch has to skip the name
            // itself.
            when (reader.selectName(options)) {
                0 -> {
                    // A present key whose value decodes to null fails at once with unexpectedNull,
                    // naming both the Kotlin property and the JSON key. Every branch below follows
                    // the same rule.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    fullname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullname", "name", reader)
                }
                2 -> {
                    awardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awardType", "award_type", reader)
                }
                3 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                }
                4 -> {
                    coinPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinPrice", "coin_price", reader)
                }
                5 -> {
                    coinReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinReward", "coin_reward", reader)
                }
                6 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                7 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                }
                8 -> {
                    iconWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconWidth", "icon_width", reader)
                }
                9 -> {
                    iconHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconHeight", "icon_height", reader)
                }
                10 -> {
                    resizedIcons = listOfImageDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resizedIcons", "resized_icons", reader)
                }
                11 -> {
                    staticIconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staticIconUrl", "static_icon_url", reader)
                }
                12 -> {
                    staticIconWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staticIconWidth", "static_icon_width", reader)
                }
                13 -> {
                    staticIconHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staticIconHeight", "static_icon_height", reader)
                }
                14 -> {
                    resizedStaticIcons = listOfImageDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resizedStaticIcons", "resized_static_icons", reader)
                }
                15 -> {
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "is_enabled", reader)
                }
                -1 -> {
                    // unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // This consumes the closing brace so the caller's reader is positioned just after this
        // object.
        reader.endObject()

        // Missing keys are only detected here, after the whole object has been read. The arguments
        // are checked in order, so the first absent one throws; an object lacking only is_enabled
        // fails on the last argument with missingProperty for isEnabled.
        return Awarding(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            fullname = fullname ?: throw Util.missingProperty("fullname", "name", reader),
            awardType = awardType ?: throw Util.missingProperty("awardType", "award_type", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            coinPrice = coinPrice ?: throw Util.missingProperty("coinPrice", "coin_price", reader),
            coinReward = coinReward ?: throw Util.missingProperty("coinReward", "coin_reward", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
            iconWidth = iconWidth ?: throw Util.missingProperty("iconWidth", "icon_width", reader),
            iconHeight = iconHeight ?: throw Util.missingProperty("iconHeight", "icon_height", reader),
            resizedIcons = resizedIcons ?: throw Util.missingProperty("resizedIcons", "resized_icons", reader),
            staticIconUrl = staticIconUrl ?: throw Util.missingProperty("staticIconUrl", "static_icon_url", reader),
            staticIconWidth = staticIconWidth ?: throw Util.missingProperty("staticIconWidth", "static_icon_width", reader),
            staticIconHeight = staticIconHeight ?: throw Util.missingProperty("staticIconHeight", "static_icon_height", reader),
            resizedStaticIcons = resizedStaticIcons ?: throw Util.missingProperty("resizedStaticIcons", "resized_static_icons", reader),
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "is_enabled", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Awarding?) {
        // A null Awarding is rejected rather than written as JSON null, so a caller that needs
        // null output must wrap this adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Each name call must come before its value write. The order of keys here fixes the output
        // order, but reading does not depend on it because fromJson matches keys by name.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.fullname)
        writer.name("award_type")
        stringAdapter.toJson(writer, value_.awardType)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("coin_price")
        intAdapter.toJson(writer, value_.coinPrice)
        writer.name("coin_reward")
        intAdapter.toJson(writer, value_.coinReward)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("icon_width")
        intAdapter.toJson(writer, value_.iconWidth)
        writer.name("icon_height")
        intAdapter.toJson(writer, value_.iconHeight)
        writer.name("resized_icons")
        // The whole list goes to the list delegate, which writes it as a JSON array of ImageDetail
        // objects; an empty list becomes an empty array.
        listOfImageDetailAdapter.toJson(writer, value_.resizedIcons)
        writer.name("static_icon_url")
        stringAdapter.toJson(writer, value_.staticIconUrl)
        writer.name("static_icon_width")
        intAdapter.toJson(writer, value_.staticIconWidth)
        writer.name("static_icon_height")
        intAdapter.toJson(writer, value_.staticIconHeight)
        writer.name("resized_static_icons")
        listOfImageDetailAdapter.toJson(writer, value_.resizedStaticIcons)
        writer.name("is_enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        // This matches the beginObject call above; without it the writer would be left with the
        // object still open.
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming the target type Awarding, which is what appears when this
        // adapter is printed.
        return "GeneratedJsonAdapter(Awarding)"
    }
}
