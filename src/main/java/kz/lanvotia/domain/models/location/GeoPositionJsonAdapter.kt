/*
 * Reads and writes GeoPosition as a JSON object with two numeric keys. Unlike the other adapters
 * here, this one requires both coordinates. fromJson collects them in nullable locals and builds
 * the result only after endObject, throwing if either key never appeared.
 */
package kz.lanvotia.domain.models.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class GeoPositionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeoPosition>() {
  private val options: Options = Options.of("latitude", "longitude")

  /**
   * Double::class.java is the primitive double type, so this adapter reads a number and does not
   * accept JSON null.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "latitude")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GeoPosition").append(')') }

  override fun fromJson(reader: JsonReader): GeoPosition {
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
    // An input such as {"latitude": 43.2} reaches this point with longitude still null, and
    // missingProperty names the absent key in the error it throws.
    return GeoPosition(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GeoPosition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
