/*
 * Maps the single-key object {"delivery_zones": [...]} to DeliveryZonesResponse and back. Each
 * list element goes to the DeliveryZoneResponse adapter that Moshi resolves. Any other key is
 * skipped, and a missing or null list gives null.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class DeliveryZonesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryZonesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_zones")

  /**
   * This lookup runs once, at construction, so a Moshi instance that can't supply the element
   * adapter fails here rather than on the first parse.
   */
  private val deliveryZonesAdapter: JsonAdapter<List<DeliveryZoneResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryZoneResponse::class.java),
      emptySet(), "deliveryZones")

  public override fun fromJson(reader: JsonReader): DeliveryZonesResponse {
    var deliveryZones: List<DeliveryZoneResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, only the last list is kept.
        0 -> deliveryZones = deliveryZonesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryZonesResponse(
        deliveryZones = deliveryZones,
    )
  }

  public override fun toJson(writer: JsonWriter, value: DeliveryZonesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_zones")
    deliveryZonesAdapter.toJson(writer, value.deliveryZones)
    writer.endObject()
  }

  /**
   * 43 = 21 prefix characters + 21 for the type name + 1.
   */
  public override fun toString(): String =
      buildString(43) {
          append("GeneratedJsonAdapter(").append("DeliveryZonesResponse").append(')') }
}
