/*
 * Converts ShippingLocal to and from a JSON object with Moshi, using sub-adapters built once from
 * the Moshi passed in. fromJson matches each key against options by index, keeps the value in a
 * local and clears that index's bit in a mask, while toJson writes every field back under the same
 * key names. When every key was present the primary constructor is called directly; otherwise the
 * default-arguments constructor is found by reflection, cached and handed the mask so absent
 * fields take their Kotlin defaults. The order of options, the when branches, the mask bits and
 * the constructor parameters must all agree.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup

@Suppress("unused")
internal class ShippingLocalJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingLocal>() {
    /**
     * The index in this list is what selectName returns: comment is 0 and delivery_service is 10,
     * so inserting or reordering a name shifts every when branch and mask bit below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comment", "date", "delivery", "digital_address", "pickup",
        "services_addresses", "type", "shipping_time", "shipping_time_label", "slot", "delivery_service"
    )

    /**
     * Shared by every String? field, not just comment: type, shipping_time, shipping_time_label,
     * slot and delivery_service all read and write through it.
     */
    private val commentAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "comment"
    )
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(), "date"
    )

    private val deliveryAdapter: JsonAdapter<DeliveryLocal> = moshi.adapter(DeliveryLocal::class.java,
        emptySet(), "delivery")
    private val digitalAddressAdapter: JsonAdapter<DigitalAddress?> = moshi.adapter(
        DigitalAddress::class.java,
        emptySet(), "digitalAddress"
    )
    private val pickupAdapter: JsonAdapter<Pickup?> = moshi.adapter(
        Pickup::class.java,
        emptySet(), "pickup"
    )
    /**
     * Built for a parameterized List of ServicesAddressLocal so that elements are decoded as that
     * type rather than as raw maps.
     */
    private val servicesAddressesAdapter: JsonAdapter<List<ServicesAddressLocal>?> =
        moshi.adapter<List<ServicesAddressLocal>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                ServicesAddressLocal::class.java
            ),
            emptySet(), "servicesAddresses"
        )

    @Volatile
    private var constructor: Constructor<ShippingLocal>? = null

    override fun fromJson(reader: JsonReader): ShippingLocal {
        var comment: String? = null
        var date: Date? = null

        var delivery: DeliveryLocal? = null
        var digitalAddress: DigitalAddress? = null
        var pickup: Pickup? = null
        var servicesAddresses: List<ServicesAddressLocal>? = null
        var type: String? = null
        var shippingTime: String? = null
        var shippingTimeLabel: String? = null
        var slot: String? = null
        var deliveryService: String? = null
        // Starts with all 32 bits set, and bit n stays set while the key at options index n is
        // unread; a set bit tells the default-arguments constructor to use that parameter's
        // default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, so extra fields in
                    // the input don't fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    comment = commentAdapter.fromJson(reader)
                    // Clears bit 0; a repeated key overwrites the local and clears the same bit
                    // again, so the last value wins.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    date = dateAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    delivery = deliveryAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    digitalAddress = digitalAddressAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    pickup = pickupAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    servicesAddresses = servicesAddressesAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    type = commentAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    shippingTime = commentAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    shippingTimeLabel = commentAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    slot = commentAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    deliveryService = commentAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()
        // Only bits 0 to 10 are ever cleared, so 0xFFFFF800 means all eleven keys were seen; for
        // example, JSON missing only slot leaves bit 9 set, the mask is 0xFFFFFA00 and the
        // reflective path runs.
        if (mask == 0xFFFFF800.toInt()) {

            return ShippingLocal(
                comment, date, delivery, digitalAddress, pickup, servicesAddresses,
                type, shippingTime, shippingTimeLabel, slot, deliveryService
            )
        } else {
            val localConstructor = this.constructor
            @Suppress("UNCHECKED_CAST")
            constructor = localConstructor ?: (ShippingLocal::class.java.getDeclaredConstructor(
                String::class.java,
                Date::class.java,
                DeliveryLocal::class.java,
                DigitalAddress::class.java,
                Pickup::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructor = it })

            // The trailing mask and null fill the Int and DefaultConstructorMarker parameters, and
            // any local still null for an absent key is replaced by that parameter's default.
            return constructor!!.newInstance(
                comment, date, delivery, digitalAddress, pickup, servicesAddresses,
                type, shippingTime, shippingTimeLabel, slot, deliveryService, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShippingLocal?) {
        // Null is rejected rather than written, so callers that need null output wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fields are written under the same names that options reads, so toJson output parses back
        // through fromJson.
        writer.beginObject()
        writer.name("comment")
        commentAdapter.toJson(writer, value.comment)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value.delivery)

        writer.name("digital_address")
        digitalAddressAdapter.toJson(writer, value.digitalAddress)

        writer.name("pickup")
        pickupAdapter.toJson(writer, value.pickup)

        writer.name("services_addresses")
        servicesAddressesAdapter.toJson(writer, value.servicesAddresses)

        writer.name("type")
        commentAdapter.toJson(writer, value.type)

        writer.name("shipping_time")
        commentAdapter.toJson(writer, value.shippingTime)

        writer.name("shipping_time_label")
        commentAdapter.toJson(writer, value.shippingTimeLabel)

        writer.name("slot")
        commentAdapter.toJson(writer, value.slot)

        writer.name("delivery_service")
        commentAdapter.toJson(writer, value.deliveryService)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShippingLocal)"
    }
}
