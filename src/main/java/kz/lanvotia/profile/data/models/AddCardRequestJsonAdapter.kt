/*
 * Reads and writes AddCardRequest as a JSON object with the keys customer, returnUrl, failUrl and
 * language. fromJson matches each name against options, whose order fixes the indices 0 to 3 used
 * in the when, and hands the value to the delegate adapter for that slot. Keys that never appear
 * leave their field null. toJson writes all four names in that same order every time.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("ktlint:standard:max-line-length")
class AddCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddCardRequest>() {
    /**
     * The position of each name here is its branch number in fromJson, so reordering it without
     * the when would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "customer",
        "returnUrl",
        "failUrl",
        "language",
    )
    private val customerAdapter: JsonAdapter<CardCustomerRequest?> =
        moshi.adapter(
            CardCustomerRequest::class.java,
            emptySet(),
            "customer",
        )
    /**
     * One String adapter is shared by returnUrl, failUrl and language.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "returnUrl",
        )

    override fun fromJson(reader: JsonReader): AddCardRequest {
        reader.beginObject()
        var customer: CardCustomerRequest? = null
        var returnUrl: String? = null
        var failUrl: String? = null
        var language: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> customer = customerAdapter.fromJson(reader)
                1 -> returnUrl = stringAdapter.fromJson(reader)
                2 -> failUrl = stringAdapter.fromJson(reader)
                3 -> language = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddCardRequest(
            customer = customer,
            returnUrl = returnUrl,
            failUrl = failUrl,
            language = language,
        )
    }

    override fun toJson(writer: JsonWriter, value: AddCardRequest?) {
        // A null top-level value is rejected; callers needing null support wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer")
        customerAdapter.toJson(writer, value.customer)
        writer.name("returnUrl")
        stringAdapter.toJson(writer, value.returnUrl)
        writer.name("failUrl")
        stringAdapter.toJson(writer, value.failUrl)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length: 21 for the prefix, 14 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("AddCardRequest")
        append(')')
    }
}
