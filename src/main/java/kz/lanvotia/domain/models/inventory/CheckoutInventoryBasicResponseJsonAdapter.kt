/*
 * Moshi adapter that turns the checkout inventory JSON object into CheckoutInventoryBasicResponse
 * and back. Each nested field is delegated to an adapter fetched once from the Moshi instance at
 * construction. fromJson collects values in locals as names arrive and builds the object only
 * after the closing brace. Since all four fields are nullable with no defaults, the plain
 * constructor is always used and missing keys simply stay null.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse.Dates
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse.ExpressDelivery

class CheckoutInventoryBasicResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutInventoryBasicResponse>() {
    /**
     * Positions in this list are the indices selectName returns and the when branches in fromJson
     * match on, so reordering it would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "delivery_dates",
        "pickup_points",
        "stores",
        "deliveries",
    )

    private val nullableDatesAdapter: JsonAdapter<CheckoutInventoryBasicResponse.Dates?> =
        moshi.adapter<CheckoutInventoryBasicResponse.Dates?>(Dates::class.java, kotlin.collections.emptySet(), "deliveryDates")

    /**
     * Shared by pickup_points and stores, which have the same element type.
     */
    private val nullableListOfServicePointAdapter: JsonAdapter<List<ServicePoint>?> =
        moshi.adapter<List<ServicePoint>?>(Types.newParameterizedType(List::class.java,
            ServicePoint::class.java), kotlin.collections.emptySet(), "pickupPoints")

    private val nullableListOfExpressDeliveryAdapter: JsonAdapter<List<ExpressDelivery>?> =
        moshi.adapter<List<ExpressDelivery>?>(Types.newParameterizedType(List::class.java,
            ExpressDelivery::class.java), kotlin.collections.emptySet(), "deliveries")

    override fun fromJson(reader: JsonReader): CheckoutInventoryBasicResponse {
        var deliveryDates: Dates? = null
        var pickupPoints: List<ServicePoint>? = null
        var stores: List<ServicePoint>? = null
        var deliveries: List<ExpressDelivery>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value; -1
            // marks a name not in options, whose value is skipped so the reader stays in step.
            when (reader.selectName(options)) {
                0 -> deliveryDates = nullableDatesAdapter.fromJson(reader)
                1 -> pickupPoints = nullableListOfServicePointAdapter.fromJson(reader)
                2 -> stores = nullableListOfServicePointAdapter.fromJson(reader)
                3 -> deliveries = nullableListOfExpressDeliveryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckoutInventoryBasicResponse(
            deliveryDates = deliveryDates,
            pickupPoints = pickupPoints,
            stores = stores,
            deliveries = deliveries
        )
    }

    /**
     * Writes all four names in a fixed order; a null field is handed to its adapter as null, and
     * the writer's serializeNulls setting decides whether that pair appears in the output.
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutInventoryBasicResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_dates")
        nullableDatesAdapter.toJson(writer, value_.deliveryDates)
        writer.name("pickup_points")
        nullableListOfServicePointAdapter.toJson(writer, value_.pickupPoints)
        writer.name("stores")
        nullableListOfServicePointAdapter.toJson(writer, value_.stores)
        writer.name("deliveries")
        nullableListOfExpressDeliveryAdapter.toJson(writer, value_.deliveries)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckoutInventoryBasicResponse)"
}
