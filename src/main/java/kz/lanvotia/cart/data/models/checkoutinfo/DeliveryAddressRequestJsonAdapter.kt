/*
 * Converts DeliveryAddressRequest to and from a JSON object with a single "address" key, and
 * delegates the value to an AddressRequest adapter obtained from Moshi.
 */
package kz.lanvotia.cart.data.models.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import kz.lanvotia.cart.data.models.cartcontent.AddressRequest

class DeliveryAddressRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryAddressRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address")

    private val addressAdapter: JsonAdapter<AddressRequest?> =
        moshi.adapter(AddressRequest::class.java, emptySet(), "address")

    override fun toString(): String = "GeneratedJsonAdapter(DeliveryAddressRequest)"

    /**
     * The class has no default values, so no mask or reflective constructor is needed: a missing
     * key leaves address null, a repeated key keeps its last value, and the primary constructor is
     * called.
     */
    override fun fromJson(reader: JsonReader): DeliveryAddressRequest {
        var address: AddressRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = addressAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryAddressRequest(
            address = address
        )
    }

    /**
     * Always writes the address key, handing a null address to the delegate rather than omitting
     * it here.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryAddressRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.endObject()
    }
}
