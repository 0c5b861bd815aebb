/*
 * Reads and writes ShippingAddressLocal as a JSON object keyed "address" and "city_id". The
 * address passes through Moshi's AddressLocal adapter and the city id through a String adapter,
 * both looked up once when this adapter is built and reused on every call. Keys absent from the
 * input leave their property null.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ShippingAddressLocalJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShippingAddressLocal?>() {
    /**
     * The JSON key is "city_id" while the property is cityId, and the name written in toJson must
     * match this entry.
     */
    val options: JsonReader.Options = JsonReader.Options.of("address", "city_id")
    val addressLocalAdapter: JsonAdapter<AddressLocal?> = moshi.adapter(AddressLocal::class.java,
            emptySet(), "address")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cityId")

    override fun toString(): String = "GeneratedJsonAdapter(ShippingAddressLocal)"

    override fun fromJson(reader: JsonReader): ShippingAddressLocal {
        var address: AddressLocal? = null
        var cityId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> address = addressLocalAdapter.fromJson(reader)
                1 -> cityId = stringAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        return ShippingAddressLocal(address, cityId)
    }

    /**
     * Rejects a null value even though the adapter's type parameter is nullable.
     */
    override fun toJson(writer: JsonWriter, value_: ShippingAddressLocal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        addressLocalAdapter.toJson(writer, value_.address)
        writer.name("city_id")
        stringAdapter.toJson(writer, value_.cityId)
        writer.endObject()
    }
}
