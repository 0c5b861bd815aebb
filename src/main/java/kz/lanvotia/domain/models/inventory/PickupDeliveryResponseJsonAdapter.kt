/*
 * Reads and writes a JSON object with the keys pickup_date, pickup_points and stores as a
 * PickupDeliveryResponse. fromJson reads the object once and matches each key against a prebuilt
 * options table. It passes each value to a delegate adapter taken from the given Moshi, then
 * builds the result after the object closes. pickup_date is the only required key, and the two
 * list keys share one list adapter. toJson writes all three keys in that order.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PickupDeliveryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PickupDeliveryResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("pickup_date", "pickup_points", "stores")

    private val pickupDateAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "pickupDate")

    /**
     * Both list fields are List<ServicePoint>, so this one adapter serves pickup_points and stores
     * alike.
     */
    private val pickupPointsAdapter: JsonAdapter<List<ServicePoint>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ServicePoint::class.java
            ),
            emptySet(), "pickupPoints"
        )

    override fun fromJson(reader: JsonReader): PickupDeliveryResponse {
        var pickupDate: String? = null
        var pickupPoints: List<ServicePoint>? = null
        var stores: List<ServicePoint>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose name
            // and whole value are then skipped. A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, while a missing key fails only at
                // construction below.
                0 -> pickupDate = pickupDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pickupDate", "pickup_date", reader)
                1 -> pickupPoints = pickupPointsAdapter.fromJson(reader)
                2 -> stores = pickupPointsAdapter.fromJson(reader)
                else -> Unit
            }
        }

        reader.endObject()

        return PickupDeliveryResponse(
            pickupDate = pickupDate
                ?: throw Util.missingProperty("pickupDate", "pickup_date", reader),
            pickupPoints = pickupPoints,
            stores = stores
        )
    }

    override fun toJson(writer: JsonWriter, value: PickupDeliveryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pickup_date")
        pickupDateAdapter.toJson(writer, value.pickupDate)

        writer.name("pickup_points")
        pickupPointsAdapter.toJson(writer, value.pickupPoints)

        writer.name("stores")
        pickupPointsAdapter.toJson(writer, value.stores)

        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PickupDeliveryResponse").append(')')
    }
}
