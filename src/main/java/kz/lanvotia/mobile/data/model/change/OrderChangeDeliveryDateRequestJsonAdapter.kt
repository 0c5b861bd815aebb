/*
 * Converts OrderChangeDeliveryDateRequest to and from a JSON object with five required string
 * keys. fromJson fails as soon as one of these keys holds a JSON null. After the object is read,
 * it fails if any key never appeared. The class has no default values, so the primary constructor
 * is called directly. toJson writes all five keys in a fixed order.
 */
package kz.lanvotia.mobile.data.model.change

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [OrderChangeDeliveryDateRequest].
 *
 * @see OrderChangeDeliveryDateRequest
 */
public class OrderChangeDeliveryDateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderChangeDeliveryDateRequest>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("city_id", "date", "order_id", "slot_code", "slot_time")

  /**
   * Declared non-null, yet fromJson can still return null for a JSON null, so each read below adds
   * an elvis check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cityId")

  override fun fromJson(reader: JsonReader): OrderChangeDeliveryDateRequest {
    var cityId: String? = null
    var date: String? = null
    var orderId: String? = null
    var slotCode: String? = null
    var slotTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once; the error names both the Kotlin property and the JSON key. A
        // repeated key overwrites the earlier value.
        0 -> cityId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cityId", "city_id", reader)
        1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        2 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "order_id", reader)
        3 -> slotCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotCode",
            "slot_code", reader)
        4 -> slotTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotTime",
            "slot_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in parameter order, so the first missing key is reported; for example,
    // {"city_id":"1","date":"d"} fails on orderId.
    return OrderChangeDeliveryDateRequest(
        cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
        slotCode = slotCode ?: throw Util.missingProperty("slotCode", "slot_code", reader),
        slotTime = slotTime ?: throw Util.missingProperty("slotTime", "slot_time", reader)
    )
  }

  /**
   * The properties are non-null, so all five keys are written with string values.
   */
  override fun toJson(writer: JsonWriter, value: OrderChangeDeliveryDateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city_id")
    stringAdapter.toJson(writer, value.cityId)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("order_id")
    stringAdapter.toJson(writer, value.orderId)
    writer.name("slot_code")
    stringAdapter.toJson(writer, value.slotCode)
    writer.name("slot_time")
    stringAdapter.toJson(writer, value.slotTime)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OrderChangeDeliveryDateRequest").append(')') }
}
