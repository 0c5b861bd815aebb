/*
 * Converts Response to and from a JSON object holding the single key "GeoObjectCollection". Its
 * value is delegated to the GeoObjectCollection adapter obtained from Moshi when this adapter is
 * built. Reading ignores all other keys. The returned Response keeps a null property if the key
 * never appears.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
    val options: JsonReader.Options = JsonReader.Options.of("GeoObjectCollection")

    val geoObjectCollectionAdapter: JsonAdapter<GeoObjectCollection> =
        moshi.adapter(GeoObjectCollection::class.java, kotlin.collections.emptySet(), "geoObjectCollection")

    override fun fromJson(reader: JsonReader): Response {
        var geoObjectCollection: GeoObjectCollection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key appears twice, the later value replaces the earlier one.
                0 -> geoObjectCollection = geoObjectCollectionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Response(
            geoObjectCollection = geoObjectCollection
        )
    }

    override fun toJson(writer: JsonWriter, value: Response?) {
        // A null Response cannot be written directly here. The nullSafe() wrapper deals with null
        // before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("GeoObjectCollection")
        geoObjectCollectionAdapter.toJson(writer, value.geoObjectCollection)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(30).append("GeneratedJsonAdapter(Response)").toString()
}
