/*
 * Converts an express-delivery JSON object with five keys to and from
 * CheckoutInventoryBasicResponse.ExpressDelivery. The geo_zones list and the delivery_time object
 * go to adapters obtained from Moshi, and the three string keys share one string adapter. fromJson
 * keeps every field nullable, so absent keys end up null and no key is required; toJson emits all
 * five keys in the order of the options table.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.products.DeliveryTimeResponse

class CheckoutInventoryBasicResponse_ExpressDeliveryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckoutInventoryBasicResponse.ExpressDelivery>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_type",
      "delivery_service", "geo_zones", "delivery_time", "delivery_cost")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deliveryType")

  /**
   * Built from a parameterized List<GeoZones> type, so Moshi also resolves an adapter for the
   * element type.
   */
  private val nullableListOfGeoZonesAdapter:
      JsonAdapter<List<CheckoutInventoryBasicResponse.ExpressDelivery.GeoZones>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CheckoutInventoryBasicResponse.ExpressDelivery.GeoZones::class.java), emptySet(), "geoZones")

  private val nullableDeliveryTimeResponseAdapter: JsonAdapter<DeliveryTimeResponse?> =
      moshi.adapter(DeliveryTimeResponse::class.java, emptySet(), "deliveryTime")

  override fun fromJson(reader: JsonReader): CheckoutInventoryBasicResponse.ExpressDelivery {
    var deliveryType: String? = null
    var deliveryService: String? = null
    var geoZones: List<CheckoutInventoryBasicResponse.ExpressDelivery.GeoZones>? = null
    var deliveryTime: DeliveryTimeResponse? = null
    var deliveryCost: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deliveryType = stringAdapter.fromJson(reader)
        }
        1 -> {
          deliveryService = stringAdapter.fromJson(reader)
        }
        2 -> {
          geoZones = nullableListOfGeoZonesAdapter.fromJson(reader)
        }
        3 -> {
          deliveryTime = nullableDeliveryTimeResponseAdapter.fromJson(reader)
        }
        4 -> {
          deliveryCost = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields never seen stay null, so an empty object yields an ExpressDelivery with all five
    // properties null.
    return CheckoutInventoryBasicResponse.ExpressDelivery(
        deliveryType = deliveryType,
        deliveryService = deliveryService,
        geoZones = geoZones,
        deliveryTime = deliveryTime,
        deliveryCost = deliveryCost
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: CheckoutInventoryBasicResponse.ExpressDelivery?) {
    // Null is rejected here rather than written as JSON null; wrapping the adapter with nullSafe()
    // handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_type")
    stringAdapter.toJson(writer, value_.deliveryType)
    writer.name("delivery_service")
    stringAdapter.toJson(writer, value_.deliveryService)
    writer.name("geo_zones")
    nullableListOfGeoZonesAdapter.toJson(writer, value_.geoZones)
    writer.name("delivery_time")
    nullableDeliveryTimeResponseAdapter.toJson(writer, value_.deliveryTime)
    writer.name("delivery_cost")
    stringAdapter.toJson(writer, value_.deliveryCost)
    writer.endObject()
  }

  /**
   * Capacity 68 is the exact length: 21 characters of prefix, 46 of type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("CheckoutInventoryBasicResponse.ExpressDelivery").append(')') }
}
