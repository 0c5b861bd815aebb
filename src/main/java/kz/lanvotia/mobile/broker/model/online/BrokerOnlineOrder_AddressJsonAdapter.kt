/*
 * Reads and writes the Address part of a broker online order as a JSON object with two optional
 * string fields. fromJson goes through the object key by key. It stores each known value in a
 * local, skips every other key, and builds the Address once the object is closed. A missing key
 * and an explicit null both leave the field null, and a repeated key keeps its last value. toJson
 * writes both keys in a fixed order.
 */
package kz.lanvotia.mobile.broker.model.online

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BrokerOnlineOrder_AddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrokerOnlineOrder.Address>() {
  /**
   * selectName returns the position of a key in this list (0 for delivery, 1 for pickupPoint) or
   * -1 for any other key, so this order must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delivery", "pickupPoint")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "delivery")

  public override fun fromJson(reader: JsonReader): BrokerOnlineOrder.Address {
    var delivery: String? = null
    var pickupPoint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> delivery = stringAdapter.fromJson(reader)
        1 -> pickupPoint = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped first and then its value, so the reader ends up at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrokerOnlineOrder.Address(
        delivery = delivery,
        pickupPoint = pickupPoint
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BrokerOnlineOrder.Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery")
    stringAdapter.toJson(writer, value_.delivery)
    writer.name("pickupPoint")
    stringAdapter.toJson(writer, value_.pickupPoint)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BrokerOnlineOrder.Address").append(')') }
}
