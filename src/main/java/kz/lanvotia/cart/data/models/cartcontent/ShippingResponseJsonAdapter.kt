/*
 * Reads and writes ShippingResponse as a JSON object with twelve keys. Each value is handed to a
 * delegate adapter that Moshi resolves once, when this adapter is built. fromJson notes which keys
 * appeared in a bitmask. When all twelve are present, it calls the primary constructor directly.
 * Otherwise it calls, through reflection, the constructor that fills in defaults, and caches that
 * constructor after the first lookup. toJson writes the keys in the same fixed order in which the
 * options list them.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.util.Date

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup

import com.squareup.moshi.internal.Util

/**
 * Any adapter lookup that fails does so here at construction, not at the first parse.
 */
class ShippingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingResponse>() {

    /**
     * selectName returns the position of a name in this list. The when branches in fromJson depend
     * on that order, so reordering or inserting names would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comment", "date", "delivery", "digital_address", "pickup", "services_addresses",
        "type", "shipping_time", "shipping_time_label", "slot", "delivery_service",
        "delivery_tracking_number"
    )
    /**
     * Shared by all six String properties; the trailing string is only the field name Moshi
     * reports in errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "comment")
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(), "date")
    private val deliveryAdapter: JsonAdapter<DeliveryResponse?> = moshi.adapter(
        DeliveryResponse::class.java, emptySet(), "delivery")
    private val digitalAddressAdapter: JsonAdapter<DigitalAddress?> = moshi.adapter(
        DigitalAddress::class.java, emptySet(), "digitalAddress")
    private val pickupAdapter: JsonAdapter<Pickup?> = moshi.adapter(
        Pickup::class.java, emptySet(), "pickup")
    /**
     * The parameterized type makes Moshi decode each list element as a ServicesAddressResponse.
     */
    private val servicesAddressesAdapter: JsonAdapter<List<ServicesAddressResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ServicesAddressResponse::class.java), emptySet(), "servicesAddresses")

    @Volatile
    private var constructorRef: Constructor<ShippingResponse>? = null

    override fun toString(): String {
        // The capacity 38 equals the length of the fixed text, so the builder never grows.
        return buildString(38) { append("GeneratedJsonAdapter(ShippingResponse)") }
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ShippingResponse {
        reader.beginObject()
        var comment: String? = null
        var date: Date? = null
        var delivery: DeliveryResponse? = null
        var digitalAddress: DigitalAddress? = null
        var pickup: Pickup? = null
        var servicesAddresses: List<ServicesAddressResponse>? = null
        var type: String? = null
        var shippingTime: String? = null
        var shippingTimeLabel: String? = null
        var slot: String? = null
        var deliveryService: String? = null
        var deliveryTrackingNumber: String? = null
        // Bits still set after reading mark parameters that fall back to their defaults.
        var mask = -1

        // Keys may come in any order. A repeated key overwrites the earlier value, and its bit
        // stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in the options are consumed and dropped, so new server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    comment = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is an explicit null, so a
                    // present null is passed as null rather than treated as missing.
                    mask = mask and 1.inv()
                }
                1 -> {
                    date = dateAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    delivery = deliveryAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    digitalAddress = digitalAddressAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    pickup = pickupAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    servicesAddresses = servicesAddressesAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    shippingTime = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    shippingTimeLabel = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    slot = stringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    deliveryService = stringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    deliveryTrackingNumber = stringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // All twelve bits cleared leaves 0xfffff000. Example: a body with only "comment" and
        // "type" gives -1 and ~1 and ~0x40 = 0xffffffbe, so the else branch runs and the other ten
        // fields take their defaults.
        return if (mask == 0xfffff000.toInt()) {
            ShippingResponse(
                comment, date, delivery, digitalAddress, pickup, servicesAddresses, type,
                shippingTime, shippingTimeLabel, slot, deliveryService, deliveryTrackingNumber
            )
        } else {
            // This is the constructor Kotlin generates for default arguments: the twelve fields,
            // then an int mask, then a marker parameter. The types must match the data class's
            // property order exactly.
            val localConstructor = constructorRef ?: ShippingResponse::class.java.getDeclaredConstructor(
                String::class.java, Date::class.java, DeliveryResponse::class.java,
                DigitalAddress::class.java, Pickup::class.java, List::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it // Cache the constructor for future use.
                }
            // The marker argument is passed as null. The set bits in mask tell the constructor
            // which parameters to replace with their defaults.
            localConstructor.newInstance(
                comment, date, delivery, digitalAddress, pickup, servicesAddresses, type,
                shippingTime, shippingTimeLabel, slot, deliveryService, deliveryTrackingNumber,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShippingResponse?) {
        if (value_ == null) {
            // This adapter does not accept a null object. Callers that need null must use
            // nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written before its value, in the same order as the options. Whether null
        // values are written out depends on the writer's serializeNulls setting.
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)

        writer.name("date")
        dateAdapter.toJson(writer, value_.date)

        writer.name("delivery")
        deliveryAdapter.toJson(writer, value_.delivery)

        writer.name("digital_address")
        digitalAddressAdapter.toJson(writer, value_.digitalAddress)

        writer.name("pickup")
        pickupAdapter.toJson(writer, value_.pickup)

        writer.name("services_addresses")
        servicesAddressesAdapter.toJson(writer, value_.servicesAddresses)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("shipping_time")
        stringAdapter.toJson(writer, value_.shippingTime)

        writer.name("shipping_time_label")
        stringAdapter.toJson(writer, value_.shippingTimeLabel)

        writer.name("slot")
        stringAdapter.toJson(writer, value_.slot)

        writer.name("delivery_service")
        stringAdapter.toJson(writer, value_.deliveryService)

        writer.name("delivery_tracking_number")
        stringAdapter.toJson(writer, value_.deliveryTrackingNumber)

        writer.endObject()
    }
}
