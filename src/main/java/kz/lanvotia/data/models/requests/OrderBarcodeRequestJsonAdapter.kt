/*
 * Converts OrderBarcodeRequest to and from JSON through Moshi, using a single String adapter for
 * all four fields. fromJson accepts any subset of the four keys, in any order. Absent keys and
 * JSON nulls both leave the property null, so reading never fails for a missing field. toJson
 * writes all four names in a fixed order, whatever their values.
 */
package kz.lanvotia.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OrderBarcodeRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderBarcodeRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("otp", "order_number", "expires_at", "time_zone")

  /**
   * One adapter serves all four properties because each one is a plain String with no qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "otp")

  public override fun fromJson(reader: JsonReader): OrderBarcodeRequest {
    var otp: String? = null
    var orderNumber: String? = null
    var expiresAt: String? = null
    var timeZone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // No null check is made here, unlike the packet adapters, because every property is
        // nullable; a JSON null simply stays null.
        0 -> otp = stringAdapter.fromJson(reader)
        1 -> orderNumber = stringAdapter.fromJson(reader)
        2 -> expiresAt = stringAdapter.fromJson(reader)
        3 -> timeZone = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For example, {"otp":"123"} yields otp "123" and the other three properties null.
    return OrderBarcodeRequest(
      otp = otp,
      orderNumber = orderNumber,
      expiresAt = expiresAt,
      timeZone = timeZone
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OrderBarcodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("otp")
    // Null properties are passed to the adapter unchanged; whether they appear as null or are
    // dropped depends on the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value_.otp)
    writer.name("order_number")
    stringAdapter.toJson(writer, value_.orderNumber)
    writer.name("expires_at")
    stringAdapter.toJson(writer, value_.expiresAt)
    writer.name("time_zone")
    stringAdapter.toJson(writer, value_.timeZone)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(OrderBarcodeRequest)") }
}
