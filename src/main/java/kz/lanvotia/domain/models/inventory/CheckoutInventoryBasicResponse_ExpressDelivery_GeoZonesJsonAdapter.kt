/*
 * Maps a geo-zone JSON object with geo_id and delivery_cost to GeoZones and back. geo_id is read
 * as a string and delivery_cost as a boxed Int, so either may be absent or null.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CheckoutInventoryBasicResponse_ExpressDelivery_GeoZonesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckoutInventoryBasicResponse.ExpressDelivery.GeoZones>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geo_id", "delivery_cost")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "geoId")

  /**
   * Int::class.javaObjectType asks for the java.lang.Integer adapter, which Moshi makes accept
   * JSON null, unlike the primitive int adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "deliveryCost")

  override fun fromJson(reader: JsonReader): CheckoutInventoryBasicResponse.ExpressDelivery.GeoZones
      {
    var geoId: String? = null
    var deliveryCost: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          geoId = stringAdapter.fromJson(reader)
        }
        1 -> {
          // A key that appears twice overwrites the earlier value, so the last delivery_cost in
          // the object is the one kept.
          deliveryCost = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckoutInventoryBasicResponse.ExpressDelivery.GeoZones(geoId, deliveryCost)
  }

  override fun toJson(writer: JsonWriter,
      value_: CheckoutInventoryBasicResponse.ExpressDelivery.GeoZones?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geo_id")
    stringAdapter.toJson(writer, value_.geoId)
    writer.name("delivery_cost")
    nullableIntAdapter.toJson(writer, value_.deliveryCost)
    writer.endObject()
  }

  /**
   * 77 is the exact string length: 21 prefix characters, 55 for the type name and one parenthesis.
   */
  override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("CheckoutInventoryBasicResponse.ExpressDelivery.GeoZones").append(')') }
}
