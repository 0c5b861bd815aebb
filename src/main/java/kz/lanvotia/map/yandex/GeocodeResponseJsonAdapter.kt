/*
 * Reads and writes GeocodeResponse as a JSON object with one key, "response". The key's value is
 * handed to a Response adapter that is resolved once from the supplied Moshi instance. Reading
 * walks the object's keys and keeps only the matching one. Writing names that key and passes the
 * property, null or not, to the same adapter.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class GeocodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GeocodeResponse>() {
    /**
     * A name's position in this list is the index selectName returns, so branch 0 below means
     * "response".
     */
    val options: JsonReader.Options = JsonReader.Options.of("response")

    val responseAdapter: JsonAdapter<Response> = moshi.adapter(Response::class.java, kotlin.collections.emptySet(), "response")

    override fun fromJson(reader: JsonReader): GeocodeResponse {
        var response: Response? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, and a missing key leaves response
                // null.
                0 -> response = responseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GeocodeResponse(
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, value: GeocodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        responseAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(GeocodeResponse)").toString()
}
