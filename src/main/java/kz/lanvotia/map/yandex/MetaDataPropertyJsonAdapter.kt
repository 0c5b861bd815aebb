/*
 * Converts MetaDataProperty to and from a JSON object whose only recognised key is
 * "GeocoderMetaData". That value is passed to the GeocoderMetaData adapter fetched from Moshi at
 * construction. Reading skips every other key and builds the object after endObject. Writing emits
 * the one key and delegates its value.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class MetaDataPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<MetaDataProperty>() {
    val options: JsonReader.Options = JsonReader.Options.of("GeocoderMetaData")

    val geocoderMetaDataAdapter: JsonAdapter<GeocoderMetaData> =
        moshi.adapter(GeocoderMetaData::class.java, kotlin.collections.emptySet(), "geocoderMetaData")

    override fun fromJson(reader: JsonReader): MetaDataProperty {
        var geocoderMetaData: GeocoderMetaData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value, nested or not, must
                    // be consumed before the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> geocoderMetaData = geocoderMetaDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MetaDataProperty(
            geocoderMetaData = geocoderMetaData
        )
    }

    override fun toJson(writer: JsonWriter, value: MetaDataProperty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("GeocoderMetaData")
        geocoderMetaDataAdapter.toJson(writer, value.geocoderMetaData)
        writer.endObject()
    }

    /**
     * The capacity of 38 equals the length of the appended text.
     */
    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(MetaDataProperty)").toString()
}
