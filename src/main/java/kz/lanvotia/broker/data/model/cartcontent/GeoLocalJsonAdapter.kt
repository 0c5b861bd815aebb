/*
 * Converts between GeoLocal and a JSON object keyed "lat" and "lng", reading and writing both
 * values as strings. fromJson and toJson share one String adapter from the Moshi instance, and the
 * key table in options fixes the indices the reader returns.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class GeoLocalJsonAdapter(moshi: Moshi) : JsonAdapter<GeoLocal>() {
    /**
     * Index 0 feeds latitude and index 1 feeds longitude, so reordering these names swaps which
     * property each value lands in.
     */
    val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "latitude")

    override fun toString(): String = "GeneratedJsonAdapter(GeoLocal)"

    override fun fromJson(reader: JsonReader): GeoLocal {
        var latitude: String? = null
        var longitude: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys such as "alt" are skipped along with their whole value, so
                    // nested data cannot derail the loop.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> latitude = stringAdapter.fromJson(reader)
                1 -> longitude = stringAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        return GeoLocal(latitude, longitude)
    }

    override fun toJson(writer: JsonWriter, value_: GeoLocal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        stringAdapter.toJson(writer, value_.latitude)
        writer.name("lng")
        stringAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
