/*
 * Converts JSON objects with the keys max_date, min_date and slots to and from
 * DeliveryInventoryRescheduleResponse. fromJson collects the three values into nullable locals and
 * passes them straight to the constructor, because no parameter has a default. Absent keys stay
 * null. toJson writes the same three keys in a fixed order and takes the min_date value from the
 * midDate property.
 */
package kz.lanvotia.data.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.data.models.inventory.DeliveryInventoryRescheduleResponse.DatesResponse

class DeliveryInventoryRescheduleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryInventoryRescheduleResponse>() {
    /**
     * selectName returns 0 for max_date, 1 for min_date and 2 for slots.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("max_date", "min_date", "slots")

    /**
     * One Date adapter serves both max_date and min_date. It is whatever adapter this Moshi
     * instance resolves for Date.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "maxDate",
        )

    /**
     * The element type is DatesResponse, so Moshi decodes each list item with the adapter it finds
     * for that class.
     */
    private val slotsAdapter: JsonAdapter<List<DatesResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DatesResponse::class.java,
            ),
            emptySet(),
            "slots",
        )

    override fun toString(): String =
        buildString(57) {
            append("GeneratedJsonAdapter(")
                .append("DeliveryInventoryRescheduleResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DeliveryInventoryRescheduleResponse {
        var maxDate: Date? = null
        var minDate: Date? = null
        var slots: List<DatesResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    maxDate = dateAdapter.fromJson(reader)

                // The min_date value becomes the second constructor argument, which the class
                // exposes as midDate.
                1 ->
                    minDate = dateAdapter.fromJson(reader)

                2 ->
                    slots = slotsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DeliveryInventoryRescheduleResponse(
            maxDate,
            minDate,
            slots,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DeliveryInventoryRescheduleResponse?,
    ) {
        // A null response is rejected, so writing a nullable value requires nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_date")
        dateAdapter.toJson(writer, value.maxDate)
        writer.name("min_date")
        dateAdapter.toJson(writer, value.midDate)
        writer.name("slots")
        slotsAdapter.toJson(writer, value.slots)
        writer.endObject()
    }
}
