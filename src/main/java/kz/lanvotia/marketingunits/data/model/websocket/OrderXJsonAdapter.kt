/*
 * Converts OrderX to and from a JSON object with the keys max_size, max_sum, min_size and min_sum,
 * all four read and written through one shared nullable Int adapter. fromJson walks the object key
 * by key and keeps each value in a local that stays null if its key never appears. It builds
 * OrderX only after the object is closed. toJson writes the same four keys in that fixed order.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderXJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderX>() {

    private val options = Options.of("max_size", "max_sum", "min_size", "min_sum")

    /**
     * The boxed Integer type is why the adapter can be declared as Int?; the last argument only
     * labels the adapter in Moshi's messages.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maxSize")

    override fun fromJson(reader: JsonReader): OrderX {
        reader.beginObject()

        var maxSize: Int? = null
        var maxSum: Int? = null
        var minSize: Int? = null
        var minSum: Int? = null

        while (reader.hasNext()) {
            // selectName returns the key's position in options, so 0 to 3 follow the order of that
            // list; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> maxSize = intAdapter.fromJson(reader)
                1 -> maxSum = intAdapter.fromJson(reader)
                2 -> minSize = intAdapter.fromJson(reader)
                3 -> minSum = intAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderX(
            maxSize = maxSize,
            maxSum = maxSum,
            minSize = minSize,
            minSum = minSum,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderX?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("max_size")
        intAdapter.toJson(writer, value.maxSize)
        writer.name("max_sum")
        intAdapter.toJson(writer, value.maxSum)
        writer.name("min_size")
        intAdapter.toJson(writer, value.minSize)
        writer.name("min_sum")
        intAdapter.toJson(writer, value.minSum)
        writer.endObject()
    }

    /**
     * Capacity 28 is exact: 21 characters of prefix, 6 for OrderX and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("OrderX").append(')')
    }
}
