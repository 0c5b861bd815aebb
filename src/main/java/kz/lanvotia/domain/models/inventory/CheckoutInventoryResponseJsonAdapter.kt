/*
 * Converts CheckoutInventoryResponse to and from JSON. The courier, express-list and pickup
 * sections go to their own Moshi adapters, and is_organization goes to a boxed Boolean adapter.
 * Only delivery_type is enforced: an explicit null fails as soon as it is read, and a missing key
 * fails after the object closes, both naming the reader's path. The other four properties stay
 * null when absent, and toJson writes the five keys in the order of the options table.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CheckoutInventoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckoutInventoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_type",
      "courier_delivery", "express_deliveries", "pickup_delivery", "is_organization")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deliveryType")

  private val nullableCourierDeliveryResponseAdapter: JsonAdapter<CourierDeliveryResponse?> =
      moshi.adapter(CourierDeliveryResponse::class.java, emptySet(), "courierDelivery")

  private val nullableListOfExpressDeliveryResponseAdapter:
      JsonAdapter<List<ExpressDeliveryResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ExpressDeliveryResponse::class.java), emptySet(), "expressDelivery")

  private val nullablePickupDeliveryResponseAdapter: JsonAdapter<PickupDeliveryResponse?> =
      moshi.adapter(PickupDeliveryResponse::class.java, emptySet(), "pickupDelivery")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOrganization")

  override fun fromJson(reader: JsonReader): CheckoutInventoryResponse {
    var deliveryType: String? = null
    var courierDelivery: CourierDeliveryResponse? = null
    // The local is named after the JSON key express_deliveries, while the constructor parameter it
    // feeds is expressDelivery.
    var expressDeliveries: List<ExpressDeliveryResponse>? = null
    var pickupDelivery: PickupDeliveryResponse? = null
    var isOrganization: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For input such as {"delivery_type": null}, Util.unexpectedNull builds a
          // JsonDataException naming both the property and the JSON key.
          deliveryType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("deliveryType", "delivery_type", reader)
        }
        1 -> {
          courierDelivery = nullableCourierDeliveryResponseAdapter.fromJson(reader)
        }
        2 -> {
          expressDeliveries = nullableListOfExpressDeliveryResponseAdapter.fromJson(reader)
        }
        3 -> {
          pickupDelivery = nullablePickupDeliveryResponseAdapter.fromJson(reader)
        }
        4 -> {
          isOrganization = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check for a missing delivery_type runs only here, after endObject, so an object such as
    // {"is_organization": true} is fully consumed before Util.missingProperty fails it.
    return CheckoutInventoryResponse(
        deliveryType = deliveryType ?: throw Util.missingProperty("deliveryType", "delivery_type",
            reader),
        courierDelivery = courierDelivery,
        expressDelivery = expressDeliveries,
        pickupDelivery = pickupDelivery,
        isOrganization = isOrganization
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckoutInventoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_type")
    stringAdapter.toJson(writer, value_.deliveryType)
    writer.name("courier_delivery")
    nullableCourierDeliveryResponseAdapter.toJson(writer, value_.courierDelivery)
    writer.name("express_deliveries")
    nullableListOfExpressDeliveryResponseAdapter.toJson(writer, value_.expressDelivery)
    writer.name("pickup_delivery")
    nullablePickupDeliveryResponseAdapter.toJson(writer, value_.pickupDelivery)
    writer.name("is_organization")
    // Whether a null value keeps its key or drops it is decided by the writer's serializeNulls
    // setting, not by these adapters.
    nullableBooleanAdapter.toJson(writer, value_.isOrganization)
    writer.endObject()
  }

  /**
   * 47 matches the string's exact length: 21 prefix characters, 25 for the type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CheckoutInventoryResponse").append(')') }
}
