/*
 * Maps a JSON object to GeoInfoResponse and back with Moshi, reading the key "city" into the info
 * property and writing info back under "city"; any other key is skipped.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GeoInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GeoInfoResponse>() {
  /**
   * Index 0 in this list is the 0 branch in fromJson, so the order here must match the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "city",
  )

  private val cityAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "city")

  override fun fromJson(reader: JsonReader): GeoInfoResponse {
    // Stays null when the object has no "city" key; if the key repeats, the last value read wins.
    var city: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> city = cityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GeoInfoResponse(
        info = city
    )
  }

  override fun toJson(writer: JsonWriter, value: GeoInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    cityAdapter.toJson(writer, value.info)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GeoInfoResponse").append(')')
  }
}
