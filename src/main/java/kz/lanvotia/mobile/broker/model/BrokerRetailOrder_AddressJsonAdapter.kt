/*
 * Maps BrokerRetailOrder.Address to a JSON object with a single key, delivery, whose value is held
 * in the model's address property. fromJson rejects both a JSON null under delivery and an object
 * without that key, so a successful read yields a non-null address. toJson writes the value back
 * under delivery, so reading and writing use the same key.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [BrokerRetailOrder.Address].
 */
public class BrokerRetailOrder_AddressJsonAdapter(moshi: Moshi) :
        JsonAdapter<BrokerRetailOrder.Address>() {
    public override fun fromJson(reader: JsonReader): BrokerRetailOrder.Address {
        var deliveryAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // The JSON key is delivery but the property is address. Both names go into the
                // exception so the message points at the input. unexpectedNull covers an explicit
                // null; missingProperty below covers a missing key.
                0 -> deliveryAddress = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("address", "delivery", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object, or one with only unknown keys, reaches this point with deliveryAddress
        // still null and fails through missingProperty.
        return BrokerRetailOrder.Address(
                address = deliveryAddress ?: throw missingProperty("address",
                        "delivery", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BrokerRetailOrder.Address?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery")
        stringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("delivery")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "address")

    /**
     * 47 is 21 characters for the prefix, plus 25 for the type name, plus 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("BrokerRetailOrder.Address")
        append(')')
    }
}
