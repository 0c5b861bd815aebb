/*
 * Converts StatusItem to and from a JSON object. fromJson reads three strings through one shared
 * adapter and updated_at through a Date adapter, clearing a mask bit for each key it sees. It then
 * builds the item either directly or through the cached reflective defaults constructor. toJson
 * writes the four keys back in the same order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class StatusItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatusItem>() {
    /**
     * This order fixes the when indices 0 to 3 and the mask bits 0x1 to 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "title",
        "description", "updated_at")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "statusKey")

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
     * registered, or this lookup fails when the adapter is constructed.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "updatedAt")

    @Volatile
    private var constructorRef: Constructor<StatusItem>? = null

    /**
     * GeneratedJsonAdapter(StatusItem) is 32 characters, matching the capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("StatusItem")
        append(')')
    }

    override fun fromJson(reader: JsonReader): StatusItem {
        var statusKey: String? = null
        var title: String? = null
        var description: String? = null
        var updatedAt: Date? = null

        // A bit still set after the loop marks a key that never appeared, and the defaults
        // constructor replaces that property with its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statusKey = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    updatedAt = dateAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means all four keys were read. With only status and title present the mask is
        // 0xFFFFFFFC, so the reflective constructor runs and description and updatedAt take their
        // defaults.
        return if (mask == 0xFFFFFFF0.toInt()) {
            StatusItem(
                statusKey,
                title,
                description,
                updatedAt
            )
        } else {
            // The parameter types must list the four properties in declared order, followed by the
            // int mask and the DefaultConstructorMarker class.
            @Suppress("UNCHECKED_CAST")
            (constructorRef ?: StatusItem::class.java.getDeclaredConstructor(
                String::class.java, /* statusKey */
                String::class.java, /* title */
                String::class.java, /* description */
                Date::class.java, /* updatedAt */
                Int::class.javaPrimitiveType, /* mask */
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }).newInstance(
                statusKey,
                title,
                description,
                updatedAt,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StatusItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.statusKey)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
