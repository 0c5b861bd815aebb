/*
 * Reads and writes DigitalAddress as a one-key JSON object through a String adapter taken from
 * Moshi. fromJson keeps only the email value and skips any other key. If email appears twice, the
 * last value wins. toJson writes the email key back and throws on a null DigitalAddress.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class DigitalAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DigitalAddress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )

    override fun fromJson(reader: JsonReader): DigitalAddress {
        var email: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    email = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // There is no bit mask here, so a missing key and a JSON null both reach the constructor
        // as null.
        return DigitalAddress(
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value: DigitalAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 for the prefix, 14 for DigitalAddress and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DigitalAddress").append(')')
    }
}
