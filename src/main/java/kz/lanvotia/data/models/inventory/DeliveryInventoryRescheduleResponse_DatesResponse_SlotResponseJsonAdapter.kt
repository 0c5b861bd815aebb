/*
 * Converts JSON objects with the keys slot_code, time_start and time_stop to and from
 * DeliveryInventoryRescheduleResponse.DatesResponse.SlotResponse. fromJson reads all three strings
 * into nullable locals in any order and passes them to the constructor, so an absent key yields
 * null. toJson writes the three keys back in a fixed order using one shared string adapter.
 */
package kz.lanvotia.data.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class DeliveryInventoryRescheduleResponse_DatesResponse_SlotResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryInventoryRescheduleResponse.DatesResponse.SlotResponse>() {
    /**
     * selectName returns 0 for slot_code, 1 for time_start and 2 for time_stop.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("slot_code", "time_start", "time_stop")

    /**
     * This single nullable String adapter serves all three fields, both when reading and when
     * writing.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "slotCode",
        )

    override fun toString(): String =
        buildString(84) {
            append("GeneratedJsonAdapter(")
                .append("DeliveryInventoryRescheduleResponse.DatesResponse.SlotResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DeliveryInventoryRescheduleResponse.DatesResponse.SlotResponse {
        var slotCode: String? = null
        var timeStart: String? = null
        var timeStop: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    slotCode = stringAdapter.fromJson(reader)

                1 ->
                    timeStart = stringAdapter.fromJson(reader)

                2 ->
                    timeStop = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No defaults exist, so the values go straight to the constructor and a repeated key keeps
        // its last value.
        return DeliveryInventoryRescheduleResponse.DatesResponse.SlotResponse(
            slotCode,
            timeStart,
            timeStop,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DeliveryInventoryRescheduleResponse.DatesResponse.SlotResponse?,
    ) {
        // A null slot is rejected here, so callers must use nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slot_code")
        stringAdapter.toJson(writer, value.slotCode)
        writer.name("time_start")
        stringAdapter.toJson(writer, value.timeStart)
        writer.name("time_stop")
        stringAdapter.toJson(writer, value.timeStop)
        writer.endObject()
    }
}
