/*
 * Converts DeliveryInfo to and from a JSON object keyed by the snake_case names in options.
 * fromJson walks the object once and dispatches each key by its index in options to a shared
 * string, boolean or DeliveryTimeResponse adapter obtained from the Moshi instance. It then builds
 * the result from whatever keys it saw. toJson writes all six keys in a fixed order.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

public class DeliveryInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryInfo>() {
  /**
   * These positions are the indexes that fromJson switches on, so reordering the names without
   * reordering the branches puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_min_date",
      "delivery_max_date", "pickup_date", "has_express_delivery", "has_fast_delivery",
      "delivery_time")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "deliveryMinDate")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasExpressDelivery")

  private val deliveryTimeResponseAdapter: JsonAdapter<DeliveryTimeResponse?> =
      moshi.adapter(DeliveryTimeResponse::class.java, emptySet(), "deliveryTime")

  override fun fromJson(reader: JsonReader): DeliveryInfo {
    var deliveryMinDate: String? = null
    var deliveryMaxDate: String? = null
    var pickupDate: String? = null
    var hasExpressDelivery: Boolean? = null
    var hasFastDelivery: Boolean? = null
    var deliveryTime: DeliveryTimeResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for an unlisted key without consuming it, so the name must be
      // skipped before its value.
      when (reader.selectName(options)) {
        0 -> deliveryMinDate = stringAdapter.fromJson(reader)
        1 -> deliveryMaxDate = stringAdapter.fromJson(reader)
        2 -> pickupDate = stringAdapter.fromJson(reader)
        3 -> hasExpressDelivery = booleanAdapter.fromJson(reader)
        4 -> hasFastDelivery = booleanAdapter.fromJson(reader)
        5 -> deliveryTime = deliveryTimeResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is required: any key absent from the object leaves its field null, and a repeated key
    // keeps its last value.
    return DeliveryInfo(
        deliveryMinDate = deliveryMinDate,
        deliveryMaxDate = deliveryMaxDate,
        pickupDate = pickupDate,
        hasExpressDelivery = hasExpressDelivery,
        hasFastDelivery = hasFastDelivery,
        deliveryTime = deliveryTime,
    )
  }

  /**
   * Every key is written, even for null fields; whether a null pair appears in the output depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_min_date")
    stringAdapter.toJson(writer, value_.deliveryMinDate)
    writer.name("delivery_max_date")
    stringAdapter.toJson(writer, value_.deliveryMaxDate)
    writer.name("pickup_date")
    stringAdapter.toJson(writer, value_.pickupDate)
    writer.name("has_express_delivery")
    booleanAdapter.toJson(writer, value_.hasExpressDelivery)
    writer.name("has_fast_delivery")
    booleanAdapter.toJson(writer, value_.hasFastDelivery)
    writer.name("delivery_time")
    deliveryTimeResponseAdapter.toJson(writer, value_.deliveryTime)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of GeneratedJsonAdapter(DeliveryInfo): 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DeliveryInfo").append(')')
  }
}
