/*
 * Converts DeliveryLocal to and from a JSON object with seven keys through Moshi. Nested adapters
 * handle the address types, and one String adapter handles date, subtype and type. fromJson
 * records the keys it reads in a bit mask. When all seven were read, it calls the constructor
 * directly; otherwise it calls the reflected default-argument constructor, cached after the first
 * lookup, so missing properties get their declared defaults. toJson writes all seven keys in the
 * same order and rejects a null value.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.PickupAddress

class DeliveryLocalJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryLocal>() {
    /**
     * Positions here are the indices selectName returns, and each branch in fromJson clears bit 1
     * shl index. Order, branch numbers and bits must therefore change together.
     */
    private val options: Options = Options.of(
            "address",
            "date",
            "digital_address",
            "pickup_address",
            "shipping_address",
            "subtype",
            "type"
    )

    private val addressAdapter: JsonAdapter<AddressLocal?> = moshi.adapter(AddressLocal::class.java,
            emptySet(), "address")

    /**
     * Plain nullable String adapter, also used for subtype and type when reading and writing.
     */
    private val dateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "date")

    private val digitalAddressAdapter: JsonAdapter<DigitalAddress?> = moshi.adapter(DigitalAddress::class.java,
            emptySet(), "digitalAddress")

    private val pickupAddressAdapter: JsonAdapter<PickupAddress?> = moshi.adapter(PickupAddress::class.java,
            emptySet(), "pickupAddress")

    private val shippingAddressAdapter: JsonAdapter<ShippingAddressLocal?> = moshi.adapter(ShippingAddressLocal::class.java,
            emptySet(), "shippingAddress")


    override fun toString(): String = "GeneratedJsonAdapter(DeliveryLocal)"

    @Volatile
    private var constructorRef: Constructor<DeliveryLocal>? = null
    override fun fromJson(reader: JsonReader): DeliveryLocal {
        var address: AddressLocal? = null
        var date: String? = null
        var digitalAddress: DigitalAddress? = null
        var pickupAddress: PickupAddress? = null
        var shippingAddress: ShippingAddressLocal? = null
        var subtype: String? = null
        var type: String? = null
        // All bits are set at the start, and key n clears bit n; for example, date clears 0x02.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    address = addressAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    date = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    digitalAddress = digitalAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    pickupAddress = pickupAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    shippingAddress = shippingAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    subtype = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    type = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is 0xFFFFFF80, with bits 0 to 6 cleared, meaning all seven keys appeared, possibly
        // holding JSON null. If only date were missing, mask0 would be -128 + 2 = -126 and the
        // reflective path would run.
        if (mask0 == -128) {
            // All parameters with defaults are set, invoke the constructor directly
            return DeliveryLocal(
                address = address,
                date = date,
                digitalAddress = digitalAddress,
                pickupAddress = pickupAddress,
                shippingAddress = shippingAddress,
                subtype = subtype,
                type = type
            )
        } else {
            // The lookup signature is the seven property types followed by int and
            // DefaultConstructorMarker, the shape of Kotlin's default-argument constructor.
            // Changing a property type in DeliveryLocal requires changing this list to match.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: DeliveryLocal::class.java.getDeclaredConstructor(
                AddressLocal::class.java,
                String::class.java,
                DigitalAddress::class.java,
                PickupAddress::class.java,
                ShippingAddressLocal::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also {
                this.constructorRef = it
            }
            // Partial parameters with defaults provided, invoke the synthetic constructor to apply defaults
            return localConstructor.newInstance(
                address,
                date,
                digitalAddress,
                pickupAddress,
                shippingAddress,
                subtype,
                type,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes the seven keys in options order, passing null properties to the nested adapters
     * rather than skipping their names here.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryLocal?) {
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
}
