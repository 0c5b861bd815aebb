/*
 * Converts OrderDetailsShippingGroupsResponse to and from JSON with Moshi. fromJson walks the
 * object once, maps each known key by its index in a fixed option list to a per-type adapter, and
 * keeps each value in a nullable local. After the object closes, the four required fields are
 * checked and the constructor is called directly, because the class has no defaults and needs no
 * mask. toJson writes all twelve keys in declaration order with the same adapters.
 */
package kz.lanvotia.cart.data.models.order


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.util.Date

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import kz.lanvotia.cart.data.models.cartcontent.AddressResponse
import kz.lanvotia.cart.data.models.cartcontent.ServicesAddressResponse
import kz.lanvotia.domain.models.cartcontent.Pickup
import kz.lanvotia.domain.models.inventory.ShippingGroupsProductsResponse

import com.squareup.moshi.internal.Util

class OrderDetailsShippingGroupsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailsShippingGroupsResponse>() {

    /**
     * Indices 0 to 11 here match the branches of fromJson's when, so reordering this list without
     * changing the branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "delivery",
        "email",
        "id",
        "pickup",
        "products",
        "date",
        "shipping_time",
        "slot",
        "type",
        "delivery_service",
        "services_addresses"
    )

    private val addressAdapter: JsonAdapter<AddressResponse?> = moshi.adapter(
        AddressResponse::class.java,
        emptySet(), "address"
    )

    private val deliveryAdapter: JsonAdapter<DeliveryResponse?> = moshi.adapter(
        DeliveryResponse::class.java,
        emptySet(), "delivery"
    )

    /**
     * Both String adapters come from the same Moshi lookup. This one serves email and
     * delivery_service; the non-null type on the other only marks the fields where fromJson
     * rejects null itself.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "email"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val pickupAdapter: JsonAdapter<Pickup?> = moshi.adapter(
        Pickup::class.java,
        emptySet(), "pickup"
    )

    /**
     * The element class is passed as a parameterized List type, so Moshi builds an adapter that
     * reads each element as that class.
     */
    private val productsAdapter: JsonAdapter<List<ShippingGroupsProductsResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ShippingGroupsProductsResponse::class.java),
        emptySet(), "products"
    )

    /**
     * Adapters are resolved when this adapter is constructed, so a Moshi instance that cannot
     * supply one for Date fails here rather than while reading.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(), "date"
    )

    private val servicesAddressesAdapter: JsonAdapter<List<ServicesAddressResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServicesAddressResponse::class.java),
        emptySet(), "servicesAddresses"
    )

    override fun fromJson(reader: JsonReader): OrderDetailsShippingGroupsResponse {
        var address: AddressResponse? = null
        var delivery: DeliveryResponse? = null
        var email: String? = null
        var id: String? = null
        var pickup: Pickup? = null
        var products: List<ShippingGroupsProductsResponse>? = null
        var date: Date? = null
        var shippingTime: String? = null
        var slot: String? = null
        var type: String? = null
        var deliveryService: String? = null
        var servicesAddresses: List<ServicesAddressResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = addressAdapter.fromJson(reader)
                1 -> delivery = deliveryAdapter.fromJson(reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                // A required key whose value is JSON null fails at once with unexpectedNull, which
                // names the Kotlin property and the JSON key; for example, "slot": null stops
                // reading at that point.
                3 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> pickup = pickupAdapter.fromJson(reader)
                5 -> products = productsAdapter.fromJson(reader)
                6 -> date = dateAdapter.fromJson(reader)
                7 -> shippingTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shippingTime", "shipping_time", reader)
                8 -> slot = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("slot", "slot", reader)
                9 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // Optional keys accept JSON null, and a repeated key overwrites the earlier value.
                10 -> deliveryService =  nullableStringAdapter.fromJson(reader)
                11 -> servicesAddresses =  servicesAddressesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is still null here and fails with missingProperty;
        // for example, an object without shipping_time throws even when id, slot and type are
        // present.
        return OrderDetailsShippingGroupsResponse(
            address = address,
            delivery = delivery,
            email = email,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            pickup = pickup,
            products = products,
            date = date,
            shippingTime = shippingTime ?: throw Util.missingProperty(
                "shippingTime",
                "shipping_time",
                reader
            ),
            slot = slot ?: throw Util.missingProperty("slot", "slot", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            deliveryService = deliveryService,
            servicesAddresses = servicesAddresses
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderDetailsShippingGroupsResponse?) {
        // A null value throws instead of being written as JSON null; wrap the adapter with
        // nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null optional values are passed to their adapters, and whether their keys appear then
        // depends on those adapters and on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value.delivery)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("pickup")
        pickupAdapter.toJson(writer, value.pickup)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("shipping_time")
        stringAdapter.toJson(writer, value.shippingTime)
        writer.name("slot")
        stringAdapter.toJson(writer, value.slot)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("delivery_service")
        nullableStringAdapter.toJson(writer, value.deliveryService)
        writer.name("services_addresses")
        servicesAddressesAdapter.toJson(writer, value.servicesAddresses)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderDetailsShippingGroupsResponse)"
    }
}
