/*
 * Converts a Geo to and from a JSON object by matching the "city_ids" and "store_ids" keys and
 * reading each value as a nullable string. Parsing gathers values into locals before building the
 * Geo, and writing always emits both keys in the same order.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class GeoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Geo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("city_ids", "store_ids")

    /**
     * Both fields share this one string adapter; the "cityIds" label is only the name passed to
     * the lookup and does not limit it to that field.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cityIds")

    override fun fromJson(reader: JsonReader): Geo {
        var cityIds: String? = null
        var storeIds: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Index 0 is "city_ids" and 1 is "store_ids", following the order given to
            // JsonReader.Options above.
            when (reader.selectName(options)) {
                0 -> cityIds = stringAdapter.fromJson(reader)
                1 -> storeIds = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }

        reader.endObject()

        // Missing keys stay null, and with duplicate keys the later value overwrites the earlier
        // one.
        return Geo(
            cityIds = cityIds,
            storeIds = storeIds,
        )
    }

    override fun toJson(writer: JsonWriter, value: Geo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("city_ids")

        stringAdapter.toJson(writer, value.cityIds)

        writer.name("store_ids")

        stringAdapter.toJson(writer, value.storeIds)

        writer.endObject()
    }

    /**
     * The builder capacity of 25 is exactly the label's length: 21 characters for
     * "GeneratedJsonAdapter(", 3 for "Geo" and 1 for ")".
     */
    override fun toString() = buildString(25) {
        append("GeneratedJsonAdapter(Geo)")
    }
}
