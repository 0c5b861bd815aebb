/*
 * Converts GeoZones to and from a two-key JSON object. fromJson matches geo_id and delivery_cost
 * by index, leaves either one null when it is missing, and skips any other key. toJson writes both
 * keys back in the same order through the two child adapters.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class GeoZonesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeoZones>() {
    private val options: JsonReader.Options = JsonReader.Options.of("geo_id",
        "delivery_cost")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "geoId")

    /**
     * The boxed Int adapter allows a null, but it reads numbers as whole ints, so 1500 is read
     * while 12.5 throws.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "deliveryCost")

    override fun fromJson(reader: JsonReader): GeoZones {
        reader.beginObject()
        var geoId: String? = null
        var deliveryCost: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> geoId = stringAdapter.fromJson(reader)
                // Moshi raises a data error here if the number doesn't fit an Int.
                1 -> deliveryCost = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped whole, so an unexpected nested object doesn't break the
                    // reader's alignment.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GeoZones(
            geoId = geoId,
            deliveryCost = deliveryCost,
        )
    }

    override fun toJson(writer: JsonWriter, value: GeoZones?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geo_id")
        stringAdapter.toJson(writer, value.geoId)
        writer.name("delivery_cost")
        integerAdapter.toJson(writer, value.deliveryCost)
        writer.endObject()
    }

    /**
     * 30 = 21 + 8 for "GeoZones" + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("GeoZones")
        append(')')
    }
}
