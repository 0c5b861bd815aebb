/*
 * Converts UnitMeasurement to and from a three-key JSON object. fromJson starts every field at
 * null, fills whichever of code, name and min_step it finds in any order and skips other keys. It
 * then calls the constructor directly, as no field declares a default.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UnitMeasurementJsonAdapter(moshi: Moshi) : JsonAdapter<UnitMeasurement>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "name",
        "min_step"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): UnitMeasurement {
        reader.beginObject()
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        while (reader.hasNext()) {
            // Nested ifs stand in for a switch: 0 is code, 1 is name, 2 is min_step and -1 an
            // unknown key; a repeated key overwrites the earlier value.
            val v = reader.selectName(options)
            if (v != -1) {
                if (v != 0) {
                    if (v != 1) {
                        if (v == 2) {
                            str3 = stringAdapter.fromJson(reader)
                        }
                    } else {
                        str2 = stringAdapter.fromJson(reader)
                    }
                } else {
                    str = stringAdapter.fromJson(reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return UnitMeasurement(str, str2, str3)
    }

    /**
     * Refuses a null UnitMeasurement; writes the three names in the order listed in options.
     */
    override fun toJson(writer: JsonWriter, value: UnitMeasurement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("code")
            stringAdapter.toJson(writer, value.code)
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("min_step")
            stringAdapter.toJson(writer, value.minStep)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(UnitMeasurement)") }
    }
}
