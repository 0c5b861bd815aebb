/*
 * Reads and writes a latitude and longitude pair as a JSON object. Both keys are required and
 * non-null: a JSON null fails inside the read loop, and a missing key fails after the object ends.
 * Because neither parameter has a default, no mask or defaults constructor is needed.
 */
package kz.lanvotia.mobile.feature.city.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class GeoPositionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GeoPositionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  /**
   * Primitive double adapter; the elvis throws in fromJson cover any null result.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      emptySet(), "latitude")

  /**
   * Capacity 41 is 21 for the prefix, 19 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GeoPositionResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GeoPositionResponse {
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"latitude":43.2} ends with longitude still null, so missingProperty is thrown
    // for longitude.
    return GeoPositionResponse(
      latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
      longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
    )
  }

  /**
   * Throws for a null object; otherwise writes latitude, then longitude.
   */
  public override fun toJson(writer: JsonWriter, `value`: GeoPositionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
