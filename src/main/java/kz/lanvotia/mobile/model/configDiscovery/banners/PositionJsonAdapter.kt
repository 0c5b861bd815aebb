/*
 * Reads and writes Position as a JSON object with location and page, and parses both through the
 * one String adapter. fromJson records in a two-bit mask which keys appeared. With both present it
 * calls the constructor directly; otherwise the reflective defaults constructor, cached in
 * cachedConstructor, supplies null for each missing key. toJson writes both keys.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PositionJsonAdapter(moshi: Moshi) : JsonAdapter<Position>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location", "page")
    private val locationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "location")

    @Volatile
    private var cachedConstructor: Constructor<Position>? = null

    override fun fromJson(reader: JsonReader): Position {
        reader.beginObject()
        var location: String? = null
        var page: String? = null
        // Bit 1 is location and bit 2 is page, and a bit left set marks an absent key. Example:
        // {"page":"home"} leaves -3, so bit 1 sends location to its default.
        var needsMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { location = locationAdapter.fromJson(reader); needsMask = needsMask and 1.inv() }
                1 -> { page = locationAdapter.fromJson(reader); needsMask = needsMask and 2.inv() }
                else -> {}
            }
        }
        reader.endObject()
        // Every optional field was read: the primary constructor is enough
        if (needsMask == -4) {
            return Position(location, page)
        }
        // Otherwise the defaults constructor fills the fields whose bits are still set
        val localConstructor = cachedConstructor
            ?: Position::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        // Because both defaults are null, a missing key and an explicit null produce the same
        // Position.
        val result = localConstructor.newInstance(location, page, needsMask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Position?) {
        var value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("page")
        locationAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) { append("GeneratedJsonAdapter(Position)") }
    }
}
