/*
 * Converts between a JSON object and DeliveryPickupDatesResponse using Moshi. fromJson walks the
 * object's keys once, uses the index from the options table to choose which local to fill, and
 * hands each value to a child adapter. toJson writes the same seven keys back in a fixed order.
 * The three child adapters are looked up once, when the class is built, and both directions reuse
 * them. Every property is nullable, so a missing key leaves its value null rather than failing the
 * read.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kz.lanvotia.domain.models.products.DeliveryTimeResponse

internal class DeliveryPickupDatesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryPickupDatesResponse>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so adding
     * or reordering a name means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sku",
        "delivery_min_date", "delivery_max_date", "pickup_date", "has_express_delivery",
        "has_fast_delivery", "delivery_time")

    /**
     * One String adapter serves all four string fields, and the last argument only labels lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sku")

    /**
     * javaObjectType asks for the boxed Boolean adapter, so a JSON null reads as null instead of
     * failing as a primitive would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "hasExpressDelivery")

    private val deliveryTimeAdapter: JsonAdapter<DeliveryTimeResponse?> =
        moshi.adapter(DeliveryTimeResponse::class.java, emptySet(), "deliveryTime")

    override fun fromJson(reader: JsonReader): DeliveryPickupDatesResponse {
        reader.beginObject()
        var sku: String? = null
        var deliveryMinDate: String? = null
        var deliveryMaxDate: String? = null
        var pickupDate: String? = null
        var hasExpressDelivery: Boolean? = null
        var hasFastDelivery: Boolean? = null
        var deliveryTime: DeliveryTimeResponse? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so two "sku" entries keep the
            // second one.
            when (reader.selectName(options)) {
                0 -> sku = stringAdapter.fromJson(reader)
                1 -> deliveryMinDate = stringAdapter.fromJson(reader)
                2 -> deliveryMaxDate = stringAdapter.fromJson(reader)
                3 -> pickupDate = stringAdapter.fromJson(reader)
                4 -> hasExpressDelivery = booleanAdapter.fromJson(reader)
                5 -> hasFastDelivery = booleanAdapter.fromJson(reader)
                6 -> deliveryTime = deliveryTimeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name discards even a nested object or
                    // array, which keeps the reader positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace here leaves the reader after this object, which an enclosing
        // adapter needs in order to carry on.
        reader.endObject()
        return DeliveryPickupDatesResponse(
            sku = sku,
            deliveryMinDate = deliveryMinDate,
            deliveryMaxDate = deliveryMaxDate,
            pickupDate = pickupDate,
            hasExpressDelivery = hasExpressDelivery,
            hasFastDelivery = hasFastDelivery,
            deliveryTime = deliveryTime,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryPickupDatesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sku")
        // A null property still goes through the child adapter, and the writer's serializeNulls
        // setting decides whether a JSON null is written or the key is dropped.
        stringAdapter.toJson(writer, value.sku)
        writer.name("delivery_min_date")
        stringAdapter.toJson(writer, value.deliveryMinDate)
        writer.name("delivery_max_date")
        stringAdapter.toJson(writer, value.deliveryMaxDate)
        writer.name("pickup_date")
        stringAdapter.toJson(writer, value.pickupDate)
        writer.name("has_express_delivery")
        booleanAdapter.toJson(writer, value.hasExpressDelivery)
        writer.name("has_fast_delivery")
        booleanAdapter.toJson(writer, value.hasFastDelivery)
        writer.name("delivery_time")
        deliveryTimeAdapter.toJson(writer, value.deliveryTime)
        writer.endObject()
    }

    /**
     * The capacity 49 is the exact result length: 21 chars for "GeneratedJsonAdapter(", 27 for the
     * type name and 1 for ")".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DeliveryPickupDatesResponse")
        append(')')
    }
}
