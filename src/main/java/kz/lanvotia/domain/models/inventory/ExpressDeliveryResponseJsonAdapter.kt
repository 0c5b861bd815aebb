/*
 * Reads and writes ExpressDeliveryResponse as a JSON object with six snake_case keys. fromJson
 * loops over the keys, uses the options index to pick the target local and its child adapter, and
 * builds the object only after the closing brace. toJson emits all six keys in the same order. The
 * child adapters are resolved once in the constructor and reused on every call, and unknown or
 * absent keys don't stop the read.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.products.DeliveryTimeResponse

internal class ExpressDeliveryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExpressDeliveryResponse>() {
    /**
     * The indices 0 to 5 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delivery_type",
        "delivery_service", "geo_zones", "delivery_cost", "delivery_time", "delivery_store_guid")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "deliveryType")

    /**
     * Types.newParameterizedType builds List<GeoZones>, so Moshi supplies a collection adapter
     * that reads each element as GeoZones; a raw List class would lose the element type.
     */
    private val geoZonesAdapter: JsonAdapter<List<GeoZones>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GeoZones::class.java),
            emptySet(), "geoZones")

    private val deliveryTimeAdapter: JsonAdapter<DeliveryTimeResponse?> =
        moshi.adapter(DeliveryTimeResponse::class.java, emptySet(), "deliveryTime")

    override fun fromJson(reader: JsonReader): ExpressDeliveryResponse {
        reader.beginObject()
        var deliveryType: String? = null
        var deliveryService: String? = null
        var geoZones: List<GeoZones>? = null
        var deliveryCost: String? = null
        var deliveryTime: DeliveryTimeResponse? = null
        var deliveryStore: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deliveryType = stringAdapter.fromJson(reader)
                1 -> deliveryService = stringAdapter.fromJson(reader)
                // A JSON null gives a null list while an empty array gives an empty list, and the
                // two stay distinct.
                2 -> geoZones = geoZonesAdapter.fromJson(reader)
                3 -> deliveryCost = stringAdapter.fromJson(reader)
                4 -> deliveryTime = deliveryTimeAdapter.fromJson(reader)
                5 -> deliveryStore = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without discarding the value, the next selectName would land on a value
                    // instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExpressDeliveryResponse(
            deliveryType = deliveryType,
            deliveryService = deliveryService,
            geoZones = geoZones,
            deliveryCost = deliveryCost,
            deliveryTime = deliveryTime,
            deliveryStore = deliveryStore,
        )
    }

    override fun toJson(writer: JsonWriter, value: ExpressDeliveryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_type")
        stringAdapter.toJson(writer, value.deliveryType)
        writer.name("delivery_service")
        stringAdapter.toJson(writer, value.deliveryService)
        writer.name("geo_zones")
        // Each zone is written by the element adapter inside the list, in list order.
        geoZonesAdapter.toJson(writer, value.geoZones)
        writer.name("delivery_cost")
        stringAdapter.toJson(writer, value.deliveryCost)
        writer.name("delivery_time")
        deliveryTimeAdapter.toJson(writer, value.deliveryTime)
        writer.name("delivery_store_guid")
        stringAdapter.toJson(writer, value.deliveryStore)
        writer.endObject()
    }

    /**
     * 45 = 21 for "GeneratedJsonAdapter(" + 23 for "ExpressDeliveryResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ExpressDeliveryResponse")
        append(')')
    }
}
