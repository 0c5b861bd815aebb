/*
 * Converts a price object with the string fields min and max to and from JSON. Both keys are
 * required and non-null. An explicit null fails as soon as it is read, and a missing key fails
 * after the object closes. Unknown keys are skipped, and writing always emits min and then max.
 */
package kz.lanvotia.mobile.linker.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class Link_Item_PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Link.Item.Price>() {

    /**
     * selectName returns 0 for min and 1 for max, which the when branches rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    /**
     * This one non-null String adapter serves both min and max. The "min" label is only the
     * property name passed when the adapter was created.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "min")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("Link.Item.Price").append(')')
        }

    override fun fromJson(reader: JsonReader) = reader.run {
        var min: String? = null
        var max: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // {"min":null} fails here with an error naming min.
                0 -> min = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("min",
                    "min", this)
                1 -> max = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("max",
                    "max", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Unknown keys are skipped with their values, so extra price fields such as a
                    // currency are ignored.
                    skipValue()
                }
            }
        }
        endObject()
        // Checked after endObject, so {"min":"1"} fails on the missing max only once the whole
        // object has been read.
        return@run Link.Item.Price(
            min = min ?: throw Util.missingProperty("min", "min", this),
            max = max ?: throw Util.missingProperty("max", "max", this)
        )
    }

    /**
     * A null Price is rejected here. Callers that need to write null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Link.Item.Price?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("min")
            stringAdapter.toJson(this, value_.min)
            name("max")
            stringAdapter.toJson(this, value_.max)
            endObject()
        }
    }
}
