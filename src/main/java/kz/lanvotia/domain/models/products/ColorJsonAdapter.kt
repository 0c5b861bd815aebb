/*
 * Converts Color to and from a JSON object with four optional keys. One String adapter handles
 * code, hex and title, and a separate Int adapter handles color_type. Unknown keys are skipped,
 * and absent ones stay null.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ColorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Color>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "color_type", "hex", "title")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Requesting the boxed Integer class gives an adapter for Int?, so a JSON null for color_type
     * becomes a null colorType instead of an error.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, emptySet(), "colorType")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Color {
        var code: String? = null
        var colorType: Int? = null
        var hex: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> code = stringAdapter.fromJson(reader)
                1 -> colorType = integerAdapter.fromJson(reader)
                2 -> hex = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No key is required, so an empty object {} yields a Color whose four properties are all
        // null.
        return Color(
            code = code,
            colorType = colorType,
            hex = hex,
            title = title,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Color?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("color_type")
        integerAdapter.toJson(writer, value_.colorType)
        writer.name("hex")
        stringAdapter.toJson(writer, value_.hex)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * The capacity 27 equals the length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Color)") }
}
