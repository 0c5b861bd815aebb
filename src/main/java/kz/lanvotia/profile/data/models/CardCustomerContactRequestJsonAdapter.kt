/*
 * Reads and writes CardCustomerContactRequest as a JSON object with the keys mobileNumber and
 * email. Neither property has a default, so fromJson needs no mask or reflection: it collects both
 * values, leaves absent ones null and always calls the primary constructor.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CardCustomerContactRequestJsonAdapter (
    moshi: Moshi,
): JsonAdapter<CardCustomerContactRequest>(){

    /**
     * Order sets the indices 0 and 1 matched in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "mobileNumber",
            "email",
        )

    /**
     * Serves both fields; the trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "mobileNumber",
        )

    override fun fromJson(reader: JsonReader): CardCustomerContactRequest {
        var mobileNumber: String? = null
        var email: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unmatched key, both the name and the value are skipped, so unknown
                    // keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value.
                0 -> mobileNumber = stringAdapter.fromJson(reader)
                1 -> email = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return CardCustomerContactRequest(
            mobileNumber = mobileNumber,
            email = email,
        )
    }

    /**
     * Null input throws; both keys are always written, and null values appear only if the writer
     * serializes nulls.
     */
    override fun toJson(writer: JsonWriter, `value_`: CardCustomerContactRequest?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("mobileNumber")
        stringAdapter.toJson(writer, `value_`.mobileNumber)

        writer.name("email")
        stringAdapter.toJson(writer, `value_`.email)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardCustomerContactRequest)"
}
