/*
 * Converts DeliveryRequest to and from JSON with Moshi, using one shared String adapter for date,
 * subtype and type, and one adapter per address type. toJson writes all seven names in options
 * order. fromJson reads names in any order, clears one mask bit for each name found, and skips
 * unknown names. When all seven are present it calls the primary constructor. Otherwise it calls
 * the cached default-arguments constructor through reflection, passing the mask so that absent
 * properties take their defaults.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import kotlin.jvm.Volatile
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.PickupAddress
import com.squareup.moshi.internal.Util

public class DeliveryRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryRequest>() {
    /**
     * Each name's index is both its when branch in fromJson and the mask bit it clears, so this
     * order, those branches and the 0xffffff80 constant must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "date",
        "digital_address", "pickup_address", "shipping_address", "subtype", "type")

    private val addressAdapter: JsonAdapter<AddressRequest?> =
        moshi.adapter(AddressRequest::class.java, emptySet(), "address")

    /**
     * This adapter serves date, subtype and type, the three plain string properties.
     */
    private val dateAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(
        kotlin.String::class.java,
        emptySet(),
        "date",
    )

    private val digitalAddressAdapter: JsonAdapter<DigitalAddress?> =
        moshi.adapter(DigitalAddress::class.java, emptySet(), "digitalAddress")

    private val pickupAddressAdapter: JsonAdapter<PickupAddress?> =
        moshi.adapter(PickupAddress::class.java, emptySet(), "pickupAddress")

    private val shippingAddressAdapter: JsonAdapter<ShippingAddressRequest?> =
        moshi.adapter(ShippingAddressRequest::class.java, emptySet(), "shippingAddress")

    @Volatile
    private var constructorCache: Constructor<DeliveryRequest>? = null

    /**
     * All seven names are written every time, in options order, with null property values handed
     * to their own adapters.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("digital_address")
        digitalAddressAdapter.toJson(writer, value_.digitalAddress)
        writer.name("pickup_address")
        pickupAddressAdapter.toJson(writer, value_.pickupAddress)
        writer.name("shipping_address")
        shippingAddressAdapter.toJson(writer, value_.shippingAddress)
        writer.name("subtype")
        dateAdapter.toJson(writer, value_.subtype)
        writer.name("type")
        dateAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Example: {"type":"x","date":"y"} clears bits 6 and 1, leaving mask 0xFFFFFFBD. The
     * reflective branch then runs with address, digitalAddress, pickupAddress, shippingAddress and
     * subtype flagged to take their defaults.
     */
    override fun fromJson(reader: JsonReader): DeliveryRequest? {
        var result: DeliveryRequest? = null
        reader.beginObject()

        var address: AddressRequest? = null // Inited null
        var date: kotlin.String? = null
        var digitalAddress: DigitalAddress? = null // Inited null
        var pickupAddress: PickupAddress? = null // Inited null
        var shippingAddress: ShippingAddressRequest? = null // Inited null
        var subtype: kotlin.String? = null
        var type: kotlin.String? = null
        // Starts with all 32 bits set. Bits 0–6 track the seven properties, and bits 7–31 stay set
        // throughout.
        var mask: Int = -1

        while (reader.hasNext()) {
            // A matching name is consumed and its index returned. On -1 the name is still pending,
            // hence skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    address = addressAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    date = dateAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    digitalAddress = digitalAddressAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    pickupAddress = pickupAddressAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    shippingAddress = shippingAddressAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    subtype = dateAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    type = dateAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has only bits 0–6 clear, meaning every name appeared at least once. Every
        // DeliveryRequest default is null, and unread locals are null too, so both branches build
        // equal objects; the else branch differs only in using reflection.
        if (mask == 0xffffff80.toInt()) {
            result = DeliveryRequest(
                address = address,
                date = date,
                digitalAddress = digitalAddress,
                pickupAddress = pickupAddress,
                shippingAddress = shippingAddress,
                subtype = subtype,
                type = type,
            )
        } else {
            var localConstructor = constructorCache
            if (localConstructor == null){
                // The seven property types, then the primitive int mask, then the marker class. A
                // change to DeliveryRequest's constructor needs the same change here, or the
                // lookup throws NoSuchMethodException.
                localConstructor = DeliveryRequest::class.java.getDeclaredConstructor(
                    AddressRequest::class.java,
                    String::class.java,
                    DigitalAddress::class.java,
                    PickupAddress::class.java,
                    ShippingAddressRequest::class.java,
                    String::class.java,
                    String::class.java,
                    kotlin.Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorCache = it
                }
            }

            // Set mask bits make Kotlin ignore the passed value and use the default; the trailing
            // null fills the DefaultConstructorMarker slot.
            result = localConstructor.newInstance(
                address,
                date,
                digitalAddress,
                pickupAddress,
                shippingAddress,
                subtype,
                type,
                mask,
                null,
            )
        }
        return result
    }

    /**
     * Returns a fixed label naming the target type, without property values.
     */
    override fun toString(): kotlin.String = "GeneratedJsonAdapter(DeliveryRequest)"
}
