/*
 * Reads and writes ServicesAddressResponse with Moshi in the same shape as the request adapter.
 * The only difference is that the address goes through an AddressResponse adapter. The read loop
 * fills three locals and builds the object with its primary constructor, since no parameter has a
 * default and absent keys simply stay null. Writing emits address, skus and time in a fixed order.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ServicesAddressResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServicesAddressResponse>() {

    /**
     * The positions here are the indices that selectName returns, and the when branches match on
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "skus",
        "time"
    )

    private val addressAdapter: JsonAdapter<AddressResponse?> = moshi.adapter(
        AddressResponse::class.java,
        emptySet(),
        "address"
    )

    private val skusAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "skus"
    )

    private val timeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "time"
    )

    override fun fromJson(reader: JsonReader): ServicesAddressResponse {
        reader.beginObject()
        var address: AddressResponse? = null
        var skus: List<String>? = null
        var time: String? = null
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are discarded with their values, so extra fields do not
            // fail parsing; duplicate keys keep the last value.
            when (reader.selectName(options)) {
                0 -> address = addressAdapter.fromJson(reader)
                1 -> skus = skusAdapter.fromJson(reader)
                2 -> time = timeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServicesAddressResponse(
            address = address,
            skus = skus,
            time = time,
        )
    }

    override fun toJson(writer: JsonWriter, value: ServicesAddressResponse?) {
        // Refuses a null top-level value instead of writing JSON null; wrap the adapter with
        // nullSafe for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("skus")
        skusAdapter.toJson(writer, value.skus)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ServicesAddressResponse")
                .append(")")
        }
    }

}
