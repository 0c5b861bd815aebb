/*
 * Converts DeliveryZoneResponse to and from a JSON object with four keys. fromJson puts each known
 * key into a nullable local and builds the object once the JSON object ends. toJson writes the
 * same keys back in a fixed order. No key is required, so a missing or null key gives null.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.maps.data.models.GeoResponse

public class DeliveryZoneResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryZoneResponse>() {
  /**
   * Indices 0 to 3 follow this key order and must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_at", "geos", "id", "updated_at")

  /**
   * Shared by createdAt, id and updatedAt; the timestamps are never parsed and stay plain strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val geosAdapter: JsonAdapter<List<GeoResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GeoResponse::class.java), emptySet(),
      "geos")

  public override fun fromJson(reader: JsonReader): DeliveryZoneResponse {
    var createdAt: String? = null
    var geos: List<GeoResponse>? = null
    var id: String? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"id":"a","id":"b"} the later value wins and id is b. An empty object {} gives null
      // for all four properties.
      when (reader.selectName(options)) {
        0 -> createdAt = stringAdapter.fromJson(reader)
        1 -> geos = geosAdapter.fromJson(reader)
        2 -> id = stringAdapter.fromJson(reader)
        3 -> updatedAt = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its whole value are skipped, so the next key can be read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryZoneResponse(
        createdAt = createdAt,
        geos = geos,
        id = id,
        updatedAt = updatedAt,
    )
  }

  public override fun toJson(writer: JsonWriter, value: DeliveryZoneResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("geos")
    geosAdapter.toJson(writer, value.geos)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  /**
   * 42 is the exact length of the result: 21 + 20 + 1.
   */
  public override fun toString(): String =
      buildString(42) {
          append("GeneratedJsonAdapter(").append("DeliveryZoneResponse").append(')') }
}
