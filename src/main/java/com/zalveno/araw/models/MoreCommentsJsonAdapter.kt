/*
 * Converts MoreComments objects to and from JSON objects with the keys id, name, count, depth,
 * parent_id, children and loading, handing each value to a Moshi adapter built once in the
 * constructor. Reading walks the object key by key and keeps each value in a local variable. It
 * then builds the object through the primary constructor or, when loading is absent, through a
 * reflected default-argument constructor cached in constructorRef. Writing emits all seven keys in
 * a fixed order.
 */
package com.zalveno.araw.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoreCommentsJsonAdapter(moshi: Moshi) : JsonAdapter<MoreComments>() {

    /**
     * The order of these strings fixes the indices that selectName returns in fromJson, so
     * reordering them means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "count", "depth", "parent_id", "children", "loading")

    /**
     * Shared by id, name and parent_id, since all three are strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "children"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "loading")

    @Volatile
    private var constructorRef: Constructor<MoreComments>? = null

    override fun fromJson(reader: JsonReader): MoreComments {

        // Each set bit marks a constructor parameter whose Kotlin default should apply; -1 starts
        // with every bit set, and only bit 10, the position of loading, is ever cleared.
        var mask0 = -1
        reader.beginObject()

        var id: String? = null
        var fullname: String? = null
        var count: Int? = null
        var depth: Int? = null
        var parentId: String? = null
        var children: List<String>? = null
        // Placeholder only: when loading is absent its bit stays set and the class default
        // replaces this false.
        var loading: Boolean? = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any known key throws at once, before the
                // missing-property checks run.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> fullname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fullname", "name", reader)
                2 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                3 -> depth = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("depth", "depth", reader)
                4 -> parentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parentId", "parent_id", reader)
                5 -> children = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("children", "children", reader)
                6 -> {
                    loading = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loading", "loading", reader)
                    // Clear bit 10: 'loading' was given, so its default is not used
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }

        reader.endObject()

        // Equal only when loading was read: -1 with bit 10 cleared gives 0xFFFFFBFF, and the
        // direct constructor call avoids reflection. JSON without loading leaves the mask at -1,
        // so the else branch runs.
        return if (mask0 == 0x400.inv()) {
            MoreComments(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                fullname = fullname ?: throw Util.missingProperty("fullname", "name", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader),
                depth = depth ?: throw Util.missingProperty("depth", "depth", reader),
                parentId = parentId ?: throw Util.missingProperty("parentId", "parent_id", reader),
                children = children ?: throw Util.missingProperty("children", "children", reader),
                loading = loading!!,
            )
        } else {
            // These types must match the class's synthetic constructor: eleven constructor
            // parameters, then the Int mask, then the marker type.
            val constructor = constructorRef
                ?: MoreComments::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Required values still throw if missing. The placeholders null, null, false and 0
            // fill parameters not read from JSON, and their mask bits stay set, so the class
            // supplies their defaults.
            constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                fullname ?: throw Util.missingProperty("fullname", "name", reader),
                count ?: throw Util.missingProperty("count", "count", reader),
                depth ?: throw Util.missingProperty("depth", "depth", reader),
                parentId ?: throw Util.missingProperty("parentId", "parent_id", reader),
                children ?: throw Util.missingProperty("children", "children", reader),
                null,
                null,
                false,
                0,
                loading,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MoreComments?) {

        // Null values are rejected here; writing null needs a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Only these seven properties are written, in this fixed order, with fullname under the
        // key name, matching the keys fromJson reads.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.fullname)

        writer.name("count")
        intAdapter.toJson(writer, value.count)

        writer.name("depth")
        intAdapter.toJson(writer, value.depth)

        writer.name("parent_id")
        stringAdapter.toJson(writer, value.parentId)

        writer.name("children")
        listOfStringAdapter.toJson(writer, value.children)

        writer.name("loading")
        booleanAdapter.toJson(writer, value.loading)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MoreComments)"
}
