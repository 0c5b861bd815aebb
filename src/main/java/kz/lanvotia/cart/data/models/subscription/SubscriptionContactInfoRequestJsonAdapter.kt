/*
 * Reads and writes SubscriptionContactInfoRequest as a JSON object with three required string
 * keys: city_id, name and phone_number. A single String adapter serves all three fields. fromJson
 * collects them into nullable locals before building the request, so keys may arrive in any order
 * and unknown keys are ignored. Errors name both the Kotlin property and its JSON key, for example
 * phone and phone_number.
 */
package kz.lanvotia.cart.data.models.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SubscriptionContactInfoRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionContactInfoRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("city_id", "name", "phone_number")

    /**
     * Though labelled cityId, this adapter is reused for name and phone too; the label appears
     * only in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cityId")

    override fun fromJson(reader: JsonReader): SubscriptionContactInfoRequest {
        var cityId: String? = null
        var name: String? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow options: 0 is city_id, 1 is name, 2 is phone_number.
            when (reader.selectName(options)) {
                0 -> cityId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cityId", "city_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name",
                    reader
                )
                // An explicit null throws here at once, while a missing key throws only after the
                // whole object has been read.
                2 -> phone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phone", "phone_number", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"city_id":"1","name":"A"} the loop ends with phone null, so missingProperty reports
        // phone and phone_number.
        return SubscriptionContactInfoRequest(
            cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            phone ?: throw Util.missingProperty("phone", "phone_number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionContactInfoRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order city_id, name, phone_number, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("city_id")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("SubscriptionContactInfoRequest").append(')')
    }
}
