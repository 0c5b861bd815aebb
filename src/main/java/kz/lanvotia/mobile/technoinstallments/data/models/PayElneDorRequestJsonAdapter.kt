/*
 * Converts PayElneDorRequest to and from a JSON object with four string keys, and all four are
 * required. The shared String adapter here is non-null, unlike in the response adapters. Each
 * value is checked twice: during reading for an explicit JSON null, and after the object closes
 * for a key that never appeared.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class PayElneDorRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PayElneDorRequest>() {
  /**
   * The index order must stay in step with the when branches: 0 is failureUrl, 1 is paymentKey, 2
   * is successUrl and 3 is uuid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("failureUrl", "paymentKey",
      "successUrl", "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "failureUrl")

  override fun fromJson(reader: JsonReader): PayElneDorRequest {
    var failureUrl: String? = null
    var paymentKey: String? = null
    var successUrl: String? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with the value null fails at once through Util.unexpectedNull,
        // which names the property and the reader's current path.
        0 -> failureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failureUrl",
            "failureUrl", reader)
        1 -> paymentKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentKey",
            "paymentKey", reader)
        2 -> successUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("successUrl",
            "successUrl", reader)
        3 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared; for example,
    // {"failureUrl":"a","paymentKey":"b","successUrl":"c"} fails on uuid through
    // Util.missingProperty.
    return PayElneDorRequest(
      failureUrl = failureUrl ?: throw Util.missingProperty("failureUrl", "failureUrl", reader),
      paymentKey = paymentKey ?: throw Util.missingProperty("paymentKey", "paymentKey", reader),
      successUrl = successUrl ?: throw Util.missingProperty("successUrl", "successUrl", reader),
      uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayElneDorRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are always written in this same order, whatever order they were read in.
    writer.beginObject()
    writer.name("failureUrl")
    stringAdapter.toJson(writer, value_.failureUrl)
    writer.name("paymentKey")
    stringAdapter.toJson(writer, value_.paymentKey)
    writer.name("successUrl")
    stringAdapter.toJson(writer, value_.successUrl)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PayElneDorRequest").append(')') }
}
