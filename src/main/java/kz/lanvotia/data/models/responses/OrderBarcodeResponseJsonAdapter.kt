/*
 * Converts OrderBarcodeResponse to and from a JSON object with Moshi's streaming reader and
 * writer, and shares one String adapter across all three fields. Reading matches each name against
 * a prebuilt options table and leaves absent keys null. Writing emits the three names in a fixed
 * order.
 */
package kz.lanvotia.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderBarcodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderBarcodeResponse>() {
  /**
   * Positions 0, 1 and 2 are the indexes selectName returns in fromJson, so this order must match
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("otp",
      "order_number", "expires_at")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "otp")

  override fun fromJson(reader: JsonReader): OrderBarcodeResponse? {
    reader.beginObject()
    var otp: String? = null
    var orderNumber: String? = null
    var expiresAt: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> otp = stringAdapter.fromJson(reader)
        1 -> orderNumber = stringAdapter.fromJson(reader)
        2 -> expiresAt = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderBarcodeResponse(
        otp = otp,
        orderNumber = orderNumber,
        expiresAt = expiresAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderBarcodeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("otp")
    stringAdapter.toJson(writer, value_.otp)
    writer.name("order_number")
    stringAdapter.toJson(writer, value_.orderNumber)
    writer.name("expires_at")
    stringAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length: 21 for the prefix, 20 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OrderBarcodeResponse").append(')') }
}
