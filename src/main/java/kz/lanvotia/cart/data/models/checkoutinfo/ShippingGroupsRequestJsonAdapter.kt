/*
 * Converts ShippingGroupsRequest to and from a JSON object of eleven keys. Each property goes
 * through an adapter obtained from Moshi once, at construction. fromJson gathers values into
 * locals while walking the object and calls the constructor once at the end. toJson emits the keys
 * in the same order as the options list.
 */
package kz.lanvotia.cart.data.models.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.util.Date
import kz.lanvotia.cart.data.models.cartcontent.ServicesAddressRequest
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup

class ShippingGroupsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingGroupsRequest>() {
    /**
     * The position in this list is the index selectName returns, so the when branches in fromJson
     * must follow this exact order; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "delivery", "digital_address", "pickup", "product_quantity",
            "products", "services_addresses", "shipping_time", "slot", "type", "delivery_service")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "date")

    private val nullableDeliveryAddressRequestAdapter: JsonAdapter<DeliveryAddressRequest?> =
        moshi.adapter(DeliveryAddressRequest::class.java, emptySet(), "delivery")

    /**
     * The last argument is the property name, not the JSON key "digital_address", and serves
     * Moshi's error messages.
     */
    private val nullableDigitalAddressAdapter: JsonAdapter<DigitalAddress?> =
        moshi.adapter(DigitalAddress::class.java, emptySet(), "digitalAddressRequest")

    private val nullablePickupAdapter: JsonAdapter<Pickup?> = moshi.adapter(Pickup::class.java,
        emptySet(), "pickup")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "productQuantity")

    /**
     * Types.newParameterizedType keeps the element type, so each list item is read through its own
     * class's adapter.
     */
    private val nullableListOfShippingGroupsProductsRequestAdapter:
            JsonAdapter<List<ShippingGroupsProductsRequest>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ShippingGroupsProductsRequest::class.java), emptySet(), "products")

    private val nullableListOfServicesAddressRequestAdapter:
            JsonAdapter<List<ServicesAddressRequest>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ServicesAddressRequest::class.java), emptySet(), "servicesAddresses")

    /**
     * A single String adapter serves shipping_time, slot, type and delivery_service; its name
     * argument reflects only the first.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "shippingTime")

    /**
     * 43 is the exact length: 21 characters of prefix, 21 of the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ShippingGroupsRequest").append(')')
    }

    /**
     * No mask is needed here. A missing key and an explicit JSON null both leave the property
     * null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ShippingGroupsRequest {
        var date: Date? = null
        var delivery: DeliveryAddressRequest? = null
        var digitalAddress: DigitalAddress? = null
        var pickup: Pickup? = null
        var productQuantity: Int? = null
        var products: List<ShippingGroupsProductsRequest>? = null
        var servicesAddresses: List<ServicesAddressRequest>? = null
        var shippingTime: String? = null
        var slot: String? = null
        var type: String? = null
        var deliveryService: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = nullableDateAdapter.fromJson(reader)
                1 -> delivery = nullableDeliveryAddressRequestAdapter.fromJson(reader)
                2 -> digitalAddress = nullableDigitalAddressAdapter.fromJson(reader)
                3 -> pickup = nullablePickupAdapter.fromJson(reader)
                4 -> productQuantity = nullableIntAdapter.fromJson(reader)
                5 -> products = nullableListOfShippingGroupsProductsRequestAdapter.fromJson(reader)
                6 -> servicesAddresses = nullableListOfServicesAddressRequestAdapter.fromJson(reader)
                7 -> shippingTime = nullableStringAdapter.fromJson(reader)
                8 -> slot = nullableStringAdapter.fromJson(reader)
                9 -> type = nullableStringAdapter.fromJson(reader)
                10 -> deliveryService = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is positioned after this object for whatever
        // encloses it.
        reader.endObject()
        // The local digitalAddress goes to digitalAddressRequest, the property behind the
        // "digital_address" key.
        return ShippingGroupsRequest(
            date = date,
            delivery = delivery,
            digitalAddressRequest = digitalAddress,
            pickup = pickup,
            productQuantity = productQuantity,
            products = products,
            servicesAddresses = servicesAddresses,
            shippingTime = shippingTime,
            slot = slot,
            type = type,
            deliveryService = deliveryService
        )
    }

    override fun toJson(writer: JsonWriter, value: ShippingGroupsRequest?) {
        // A null value is rejected here, while a nullSafe() wrapper would write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in options order; whether null properties appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("date")
        nullableDateAdapter.toJson(writer, value.date)
        writer.name("delivery")
        nullableDeliveryAddressRequestAdapter.toJson(writer, value.delivery)
        writer.name("digital_address")
        nullableDigitalAddressAdapter.toJson(writer, value.digitalAddressRequest)
        writer.name("pickup")
        nullablePickupAdapter.toJson(writer, value.pickup)
        writer.name("product_quantity")
        nullableIntAdapter.toJson(writer, value.productQuantity)
        writer.name("products")
        nullableListOfShippingGroupsProductsRequestAdapter.toJson(writer, value.products)
        writer.name("services_addresses")
        nullableListOfServicesAddressRequestAdapter.toJson(writer, value.servicesAddresses)
        writer.name("shipping_time")
        nullableStringAdapter.toJson(writer, value.shippingTime)
        writer.name("slot")
        nullableStringAdapter.toJson(writer, value.slot)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("delivery_service")
        nullableStringAdapter.toJson(writer, value.deliveryService)
        writer.endObject()
    }
}
