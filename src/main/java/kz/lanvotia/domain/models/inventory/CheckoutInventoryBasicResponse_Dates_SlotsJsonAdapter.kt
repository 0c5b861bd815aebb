/*
 * Moshi adapter for one day of delivery slots, mapping the "date" key to date and the "slots" key
 * to timeSlots. Both properties have defaults, so fromJson clears one mask bit per key it reads
 * and uses the ordinary constructor only when both keys were seen. Otherwise it calls the
 * reflected default-argument constructor, cached in constructorRef, with the mask so the missing
 * ones get their defaults.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots

class CheckoutInventoryBasicResponse_Dates_SlotsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutInventoryBasicResponse.Dates.Slots>() {
    /**
     * Index 0 is date and 1 is timeSlots in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "slots",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "date")

    private val nullableListOfTimeSlotsAdapter:
            JsonAdapter<List<CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots>?> =
        moshi.adapter<List<CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots>?>(Types.newParameterizedType(
            List::class.java, TimeSlots::class.java), emptySet(), "timeSlots")

    /**
     * Set on the first fallback to the default-argument constructor and reused afterwards;
     * volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutInventoryBasicResponse.Dates.Slots>? = null

    override fun fromJson(reader: JsonReader): CheckoutInventoryBasicResponse.Dates.Slots {
        var date: String? = null
        var timeSlots: List<TimeSlots>? = null
        // Each read property clears its bit, so its default is not applied
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date = stringAdapter.fromJson(reader)
                    // Clears bit 0 (value 1), while timeSlots below clears bit 1 (value 2).
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    timeSlots = nullableListOfTimeSlotsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both read gives -1 and ~1 and ~2 = -4, which is 0x00000003.inv(); with only date read
        // the mask is -2, so this branch is skipped and bit 1 still asks for the timeSlots
        // default.
        if (mask0 == 0x00000003.inv()) {
            return CheckoutInventoryBasicResponse.Dates.Slots(
                date = date,
                timeSlots = timeSlots
            )
        } else {
            // The synthetic constructor fills in the defaults of the missing values
            val localConstructor: Constructor<CheckoutInventoryBasicResponse.Dates.Slots> = this.constructorRef
                ?: CheckoutInventoryBasicResponse.Dates.Slots::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Unlike Dates, no property is required here, so an empty object yields a Slots with
            // both values at their default null.
            return localConstructor.newInstance(
                date,
                timeSlots,
                mask0,
                null // DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes date then slots, using the output key "slots" for timeSlots, the same key fromJson
     * reads.
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutInventoryBasicResponse.Dates.Slots?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("slots")
        nullableListOfTimeSlotsAdapter.toJson(writer, value_.timeSlots)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckoutInventoryBasicResponse.Dates.Slots)"
}
