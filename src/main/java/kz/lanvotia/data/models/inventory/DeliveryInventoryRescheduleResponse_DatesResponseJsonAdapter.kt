/*
 * Converts JSON objects with the keys date and slots to and from
 * DeliveryInventoryRescheduleResponse.DatesResponse. fromJson fills two nullable locals and passes
 * them straight to the constructor, so a missing key becomes null and a repeated key keeps its
 * last value. toJson writes both keys in a fixed order and hands each slot item to the slot list
 * adapter.
 */
package kz.lanvotia.data.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.data.models.inventory.DeliveryInventoryRescheduleResponse.DatesResponse.SlotResponse

class DeliveryInventoryRescheduleResponse_DatesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryInventoryRescheduleResponse.DatesResponse>() {
    /**
     * selectName returns 0 for date and 1 for slots; any other name gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "slots")

    /**
     * A nullable String adapter, so a JSON null date is read as null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "date",
        )

    /**
     * The Kotlin type allows null items, so a null entry inside the slots array can be held in the
     * list.
     */
    private val slotsAdapter: JsonAdapter<List<SlotResponse?>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlotResponse::class.java,
            ),
            emptySet(),
            "slots",
        )

    override fun toString(): String =
        buildString(71) {
            append("GeneratedJsonAdapter(")
                .append("DeliveryInventoryRescheduleResponse.DatesResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DeliveryInventoryRescheduleResponse.DatesResponse {
        var date: String? = null
        var slots: List<SlotResponse?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their whole value, even nested objects or
                    // arrays.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    date = stringAdapter.fromJson(reader)

                1 ->
                    slots = slotsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No parameter has a default, so the constructor is called directly with whatever was
        // read.
        return DeliveryInventoryRescheduleResponse.DatesResponse(
            date,
            slots,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DeliveryInventoryRescheduleResponse.DatesResponse?,
    ) {
        // A null value is rejected, so callers must wrap the adapter with nullSafe() to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("slots")
        slotsAdapter.toJson(writer, value.slots)
        writer.endObject()
    }
}
