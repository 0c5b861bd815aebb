/*
 * Converts SyraRenDeliveryDetails to and from a JSON object with optional address and type
 * strings, using a string adapter taken from Moshi.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SyraRenDeliveryDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<SyraRenDeliveryDetails>() {

    val options: JsonReader.Options = JsonReader.Options.of("address", "type")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")

    override fun fromJson(reader: JsonReader): SyraRenDeliveryDetails {
        reader.beginObject()
        var address: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the order of names in options; a repeated key keeps its last
            // value, and a missing one leaves null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> address = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SyraRenDeliveryDetails(address, type)
    }

    override fun toJson(writer: JsonWriter, value_: SyraRenDeliveryDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! " +
                "Wrap in .nullSafe() to write nullable values.")
        }
        // Writes both keys in a fixed order; with Moshi's default writer a null value drops its
        // key.
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SyraRenDeliveryDetails)".toString()
    }
}
