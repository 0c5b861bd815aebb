/*
 * Converts GeoRequest to and from a JSON object with lat and lng string fields. Reading matches
 * each name against the options table and skips any other name along with its value. Writing emits
 * both names and passes each possibly null value to the one shared string adapter.
 */
package kz.lanvotia.maps.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class GeoRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeoRequest>() {
  /**
   * Index order here must match the branches in fromJson: 0 is lat, 1 is lng, and selectName
   * returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "latitude")

  override fun toString(): String = "GeneratedJsonAdapter(GeoRequest)"

  override fun fromJson(reader: JsonReader): GeoRequest {
    var latitude: String? = null
    var longitude: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> latitude = stringAdapter.fromJson(reader)
        1 -> longitude = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the input leaves its field null, so {"lat":"43.2"} yields a longitude of
    // null.
    return GeoRequest(
        latitude = latitude,
        longitude = longitude
    )
  }

  override fun toJson(writer: JsonWriter, value: GeoRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    stringAdapter.toJson(writer, value.latitude)
    writer.name("lng")
    stringAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
