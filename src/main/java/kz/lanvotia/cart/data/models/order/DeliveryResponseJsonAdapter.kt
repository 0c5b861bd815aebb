/*
 * Converts DeliveryResponse to and from JSON objects with Moshi. Reading sends each known key to
 * an address or string adapter and clears one bit of a mask for each field it sees. If all three
 * fields appeared, the plain constructor is used. Otherwise the mask goes to Kotlin's synthetic
 * defaults constructor, which is looked up once by reflection and cached. Writing emits the three
 * keys in a fixed order.
 */
package kz.lanvotia.cart.data.models.order


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter

import kz.lanvotia.cart.data.models.cartcontent.AddressResponse

import com.squareup.moshi.internal.Util

class DeliveryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryResponse>() {

    // Cached synthetic defaults constructor, looked up on first partial object
    @Volatile
    private var constructorRef: Constructor<DeliveryResponse>? = null

    /**
     * The position in this list is the index selectName returns in fromJson: 0 address, 1 type, 2
     * delivery_tracking_number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "type",
        "delivery_tracking_number"
    )

    private val addressAdapter: JsonAdapter<AddressResponse?> = moshi.adapter(
        AddressResponse::class.java,
        emptySet(), "address"
    )

    /**
     * One adapter serves both type and delivery_tracking_number.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    override fun fromJson(reader: JsonReader): DeliveryResponse {
        var address: AddressResponse? = null
        var type: String? = null
        var deliveryTrackingNumber: String? = null

        // All bits start set, and a set bit tells the defaults constructor to use that parameter's
        // default; bits 0, 1 and 2 belong to address, type and tracking number.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    address = addressAdapter.fromJson(reader)
                    // A present key clears its bit even when its value is JSON null, so an
                    // explicit null replaces the default; a repeated key only overwrites the
                    // earlier value.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    deliveryTrackingNumber = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This holds only when bits 0 to 2 are all cleared. For example, JSON with only type gives
        // -1 and not 2 = 0xfffffffd, so the else branch runs with bits 0 and 2 still set.
        return if (mask == 0xfffffff8.toInt()) {
            DeliveryResponse(
                address = address,
                type = type,
                deliveryTrackingNumber = deliveryTrackingNumber,
            )
        } else {
            val constructorRef: Constructor<DeliveryResponse> = this.constructorRef
                ?: DeliveryResponse::class.java.getDeclaredConstructor(
                    AddressResponse::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The last two arguments are the mask and a null value that only fills the marker slot
            // of the synthetic signature.
            val result = constructorRef.newInstance(
                address,
                type,
                deliveryTrackingNumber,
                mask,
                null
            )
            result
        }
    }

    override fun toJson(writer: JsonWriter, value: DeliveryResponse?) {
        // A null value throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("delivery_tracking_number")
        stringAdapter.toJson(writer, value.deliveryTrackingNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeliveryResponse)"
    }
}
