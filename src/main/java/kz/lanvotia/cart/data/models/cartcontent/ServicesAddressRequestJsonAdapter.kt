/*
 * Reads and writes ServicesAddressRequest with Moshi, routing each of the three keys through its
 * own nested adapter. Reading fills three locals while scanning the object, then calls the
 * constructor directly. This works because every parameter is nullable, and any key not seen stays
 * null. Writing always emits address, skus and time in that order.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ServicesAddressRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServicesAddressRequest>() {

    /**
     * selectName returns 0, 1 or 2 by position in this list, and the when branches below rely on
     * these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "skus",
        "time"
    )

    private val addressAdapter: JsonAdapter<AddressRequest?> = moshi.adapter(
        AddressRequest::class.java,
        emptySet(),
        "address"
    )

    /**
     * The parameterized type keeps the String element type, so each list element is read and
     * written as a string rather than as an untyped value.
     */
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

    override fun fromJson(reader: JsonReader): ServicesAddressRequest {
        reader.beginObject()
        var address: AddressRequest? = null
        var skus: List<String>? = null
        var time: String? = null
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped along with their values; a repeated key keeps
            // its last value.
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
        return ServicesAddressRequest(
            address = address,
            skus = skus,
            time = time,
        )
    }

    override fun toJson(writer: JsonWriter, value: ServicesAddressRequest?) {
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
            append("GeneratedJsonAdapter(").append("ServicesAddressRequest").append(")")
        }
    }

}
