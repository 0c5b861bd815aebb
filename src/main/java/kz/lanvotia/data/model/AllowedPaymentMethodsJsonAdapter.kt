/*
 * Converts AllowedPaymentMethods to and from a one-key JSON object and hands the list itself to a
 * Moshi list adapter for PaymentMethod. fromJson scans every name in the object, keeps the value
 * of allowed_payment_methods and discards the rest, so the list stays null when that key is
 * absent. toJson writes the key on every call.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class AllowedPaymentMethodsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AllowedPaymentMethods>() {
    /**
     * selectName matches names against this table and returns 0 for allowed_payment_methods or -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allowed_payment_methods")

    private val allowedPaymentMethodsAdapter: JsonAdapter<List<PaymentMethod>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PaymentMethod::class.java,
            ),
            emptySet(),
            "allowedPaymentMethods",
        )

    override fun fromJson(reader: JsonReader): AllowedPaymentMethods {
        var allowedPaymentMethods: List<PaymentMethod>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check follows, since the property is nullable; if the key appears twice,
                // the later value overwrites the earlier one.
                0 ->
                    allowedPaymentMethods =
                        allowedPaymentMethodsAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value are both skipped, which leaves the reader at the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AllowedPaymentMethods(
            allowedPaymentMethods = allowedPaymentMethods,
        )
    }

    override fun toJson(writer: JsonWriter, value: AllowedPaymentMethods?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowed_payment_methods")
        allowedPaymentMethodsAdapter.toJson(
            writer,
            value.allowedPaymentMethods,
        )
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AllowedPaymentMethods").append(')')
    }
}
