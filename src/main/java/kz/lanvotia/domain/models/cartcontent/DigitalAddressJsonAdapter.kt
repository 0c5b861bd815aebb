/*
 * Converts DigitalAddress to and from a JSON object with one "email" key. fromJson reads that key,
 * skips any other key, and always returns an object. toJson writes the object back, always
 * including the "email" name.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class DigitalAddressJsonAdapter(moshi: Moshi) : JsonAdapter<DigitalAddress>() {
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DigitalAddress").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "email")

    /**
     * No bitmask is tracked because email has no default value. A missing key and an explicit JSON
     * null both yield email = null.
     */
    public override fun fromJson(reader: JsonReader): DigitalAddress {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached even for an empty object {}, which produces DigitalAddress(email = null).
        return DigitalAddress(
            email = email
        )
    }

    /**
     * A null DigitalAddress throws instead of writing JSON null; use nullSafe() where the value
     * may be absent.
     */
    public override fun toJson(writer: JsonWriter, value_: DigitalAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
