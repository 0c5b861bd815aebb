/*
 * Converts Order.Shipping to and from a JSON object with the keys address, delivery, pickup, type
 * and email. fromJson accepts the keys in any order and requires address and type to be present
 * and non-null. mask0 records which of delivery, pickup and email appeared, and that mask picks
 * between the plain constructor and a reflective defaults constructor cached in constructorRef.
 * toJson writes all five keys in a fixed order through the same per-type adapters.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Order_ShippingJsonAdapter(
    moshi: Moshi
): JsonAdapter<Order.Shipping>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address",
            "delivery",
            "pickup",
            "type",
            "email")

    private val addressAdapter: JsonAdapter<Order.Shipping.Address> =
            moshi.adapter(Order.Shipping.Address::class.java, emptySet(), "address")

    /**
     * Delivery and pickup are read through adapters typed as nullable, so a JSON null for either
     * is passed on as null rather than rejected.
     */
    private val deliveryAdapter: JsonAdapter<Order.Shipping.Delivery?> =
            moshi.adapter(Order.Shipping.Delivery::class.java, emptySet(), "delivery")

    private val pickupAdapter: JsonAdapter<Order.Shipping.Pickup?> =
            moshi.adapter(Order.Shipping.Pickup::class.java, emptySet(), "pickup")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<Order.Shipping>? = null

    /**
     * 36 = 21 for the prefix + 14 for Order.Shipping + 1 for ')'.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("Order.Shipping").append(')') }

    override fun fromJson(reader: JsonReader): Order.Shipping {
        var address: Order.Shipping.Address? = null
        var delivery: Order.Shipping.Delivery? = null
        var pickup: Order.Shipping.Pickup? = null
        var type: String? = null
        var email: String? = null
        // Bits 1, 2 and 4 match the constructor positions of delivery, pickup and email. Address
        // (0) and type (3) never clear a bit because they are required.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for address throws here at once; an absent address throws
                    // missingProperty after endObject.
                    val value = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)

                    address = value
                }
                1 -> {
                    delivery = deliveryAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    pickup = pickupAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)

                    type = value
                }
                4 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe9 is -1 with bits 1, 2 and 4 cleared (0x02 + 0x04 + 0x10 = 0x16). For example,
        // JSON with only address, type and delivery gives 0xfffffffd, so pickup and email get
        // their defaults through the reflective branch.
        if (mask0 == 0xffffffe9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Order.Shipping(
                address = address ?: throw Util.missingProperty("address", "address", reader),
                
                delivery = delivery,
                
                pickup = pickup,
                
                type = type ?: throw Util.missingProperty("type", "type", reader),
                
                email = email
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (defaults are specified in
            // target class kotlin source)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    Order.Shipping::class.java.getDeclaredConstructor(Order.Shipping.Address::class.java,
                        Order.Shipping.Delivery::class.java, Order.Shipping.Pickup::class.java,
				        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask0 tell the defaults constructor to ignore the null passed in those
            // slots and use the default instead; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                address ?: throw Util.missingProperty("address", "address", reader),
                delivery,
                pickup,
                type ?: throw Util.missingProperty("type", "type", reader),
                email,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Order.Shipping?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Delivery and pickup are handed to their adapters even when null; the writer decides
        // whether a null pair is emitted.
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value.delivery)
        writer.name("pickup")
        pickupAdapter.toJson(writer, value.pickup)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
