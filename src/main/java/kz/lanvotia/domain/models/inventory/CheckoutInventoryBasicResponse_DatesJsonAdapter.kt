/*
 * Moshi adapter for Dates, the delivery window with optional slots. fromJson requires min_date and
 * max_date and tracks in a bit mask whether the defaulted slots key was seen. It picks the
 * ordinary constructor when slots was seen, or the Kotlin default-argument constructor when it was
 * not. That constructor is looked up by reflection on first need and cached in constructorRef.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Date

class CheckoutInventoryBasicResponse_DatesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutInventoryBasicResponse.Dates>() {
    /**
     * Indices 0 to 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "min_date",
        "max_date",
        "slots",
    )

    /**
     * One Date adapter serves both min_date and max_date.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
        "minDate")

    private val nullableListOfSlotsAdapter: JsonAdapter<List<CheckoutInventoryBasicResponse.Dates.Slots>?> =
        moshi.adapter<List<CheckoutInventoryBasicResponse.Dates.Slots>?>(Types.newParameterizedType(List::class.java,
            CheckoutInventoryBasicResponse.Dates.Slots::class.java), emptySet(), "slots")

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutInventoryBasicResponse.Dates>? = null

    override fun fromJson(reader: JsonReader): CheckoutInventoryBasicResponse.Dates {
        var minDate: Date? = null
        var maxDate: Date? = null
        var slots: List<CheckoutInventoryBasicResponse.Dates.Slots>? = null
        // Bit 2 is cleared once "slots" was read, so its default is not applied
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, whereas an absent key
                // is reported only after the object ends, through missingProperty.
                0 -> minDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minDate",
                    "min_date", reader)
                1 -> maxDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDate",
                    "max_date", reader)
                2 -> {
                    slots = nullableListOfSlotsAdapter.fromJson(reader)
                    // -1 and ~4 gives -5, the value the check after the loop compares against.
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to -5 only when slots was read; then every parameter has a value and the normal
        // constructor suffices, even if slots itself was null.
        if (mask0 == 0x00000004.inv()) {
            return CheckoutInventoryBasicResponse.Dates(
                minDate = minDate ?: throw Util.missingProperty("minDate", "min_date", reader),
                maxDate = maxDate ?: throw Util.missingProperty("maxDate", "max_date", reader),
                slots = slots
            )
        } else {
            // The synthetic constructor fills in the defaults of the missing values
            val localConstructor: Constructor<CheckoutInventoryBasicResponse.Dates> = this.constructorRef
                ?: CheckoutInventoryBasicResponse.Dates::class.java.getDeclaredConstructor(Date::class.java,
                    Date::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is passed as is, e.g. -1 when slots was absent, so the constructor fills
            // slots with its default null; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                minDate ?: throw Util.missingProperty("minDate", "min_date", reader),
                maxDate ?: throw Util.missingProperty("maxDate", "max_date", reader),
                slots,
                mask0,
                null // DefaultConstructorMarker
            )
        }
    }

    /**
     * Always emits all three names, with dateAdapter used for both dates.
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutInventoryBasicResponse.Dates?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min_date")
        dateAdapter.toJson(writer, value_.minDate)
        writer.name("max_date")
        dateAdapter.toJson(writer, value_.maxDate)
        writer.name("slots")
        nullableListOfSlotsAdapter.toJson(writer, value_.slots)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckoutInventoryBasicResponse.Dates)"
}
