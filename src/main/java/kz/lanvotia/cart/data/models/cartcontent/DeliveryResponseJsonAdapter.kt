/*
 * Converts DeliveryResponse to and from JSON with Moshi. When reading, it matches each key against
 * the options table, hands the value to a nested adapter, and clears one bit of a mask for each
 * property read. The final mask then picks between the plain constructor and a cached reflective
 * defaults constructor. When writing, it emits all seven names in a fixed order through the same
 * nested adapters. The index of each name in options must match its when branch and its mask bit.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.PickupAddress

class DeliveryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryResponse>() {

    @Volatile
    private var constructorRef: Constructor<DeliveryResponse>? = null

    /**
     * Order matters: selectName returns the position in this list, so address is 0, date 1 and so
     * on up to type 6. These positions match the when branches and the bits 1 through 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "date",
        "digital_address",
        "pickup_address",
        "shipping_address",
        "subtype",
        "type",
    )

    private val addressAdapter: JsonAdapter<AddressResponse?> =
        moshi.adapter(
            AddressResponse::class.java,
            emptySet(),
            "address"
        )

    /**
     * Shared by date, subtype and type, although it is requested under the name date alone.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "date"
    )

    private val digitalAddressAdapter: JsonAdapter<DigitalAddress?> =
        moshi.adapter(DigitalAddress::class.java, emptySet(), "digitalAddress")

    private val pickupAddressAdapter: JsonAdapter<PickupAddress?> =
        moshi.adapter(PickupAddress::class.java, emptySet(), "pickupAddress")


    private val shippingAddressAdapter: JsonAdapter<ShippingAddressResponse?> =
        moshi.adapter(ShippingAddressResponse::class.java, emptySet(), "shippingAddress")

    override fun fromJson(reader: JsonReader): DeliveryResponse {
        // Each set bit marks a property that was not read and keeps its default value.
        var mask = -1
        var address: AddressResponse? = null
        var date: String? = null
        var digitalAddress: DigitalAddress? = null
        var pickupAddress: PickupAddress? = null
        var shippingAddress: ShippingAddressResponse? = null
        var subtype: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1 and is skipped along with its value. A repeated key
            // overwrites the earlier value, and a key with a JSON null still clears its bit.
            when (reader.selectName(options)) {
                0 -> {
                    address = addressAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    date = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    digitalAddress = digitalAddressAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    pickupAddress = pickupAddressAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    shippingAddress = shippingAddressAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    subtype = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with its low seven bits cleared is -128, so this holds only when all seven keys were
        // present. For example, a payload without type leaves bit 0x40 set, and the mask is -64.
        if (mask == -128) {
            return DeliveryResponse(
                address = address,
                date = date,
                digitalAddress = digitalAddress,
                pickupAddress = pickupAddress,
                shippingAddress = shippingAddress,
                subtype = subtype,
                type = type,
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor.
            val constructor: Constructor<DeliveryResponse> = this.constructorRef
                ?: DeliveryResponse::class.java.getDeclaredConstructor(
                    AddressResponse::class.java,
                    String::class.java,
                    DigitalAddress::class.java,
                    PickupAddress::class.java,
                    ShippingAddressResponse::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing mask tells the synthetic constructor which arguments to replace with
            // their declared defaults, and the final null fills the marker parameter.
            return constructor.newInstance(
                address,
                date,
                digitalAddress,
                pickupAddress,
                shippingAddress,
                subtype,
                type,
                mask,
                null
            )
        }
    }

    /**
     * Null properties are handed to the nested adapters as they are, rather than being skipped
     * here.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryResponse?) {
        // A null top-level value is rejected; callers that need null output must wrap this adapter
        // with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("digital_address")
        digitalAddressAdapter.toJson(writer, value.digitalAddress)
        writer.name("pickup_address")
        pickupAddressAdapter.toJson(writer, value.pickupAddress)
        writer.name("shipping_address")
        shippingAddressAdapter.toJson(writer, value.shippingAddress)
        writer.name("subtype")
        stringAdapter.toJson(writer, value.subtype)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(DeliveryResponse).
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("DeliveryResponse").append(")")
    }
}
