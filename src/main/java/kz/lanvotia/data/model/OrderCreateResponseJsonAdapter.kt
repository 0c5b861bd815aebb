/*
 * Parses and writes OrderCreateResponse, whose two fields are non-null, so a read either fails or
 * yields a complete object. A key whose value is JSON null throws at once through
 * Util.unexpectedNull. A key that never appears throws through Util.missingProperty once the
 * object has closed. Unknown keys are skipped, and writing always emits both keys.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class OrderCreateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderCreateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order_id", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  override fun fromJson(reader: JsonReader): OrderCreateResponse {
    var orderId: String? = null
    var status: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The failure is raised while the reader is still on the bad value, so {"order_id": null}
        // stops at that key.
        0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "order_id", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so {"status":"new"} is read to its end before the
    // missing order_id throws.
    return OrderCreateResponse(
        orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderCreateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_id")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 41 = 21 + 19 + 1, the exact length of the result.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderCreateResponse").append(')') }
}
