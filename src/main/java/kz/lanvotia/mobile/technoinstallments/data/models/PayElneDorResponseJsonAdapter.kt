/*
 * Reads and writes PayElneDorResponse as a JSON object with paymentId and paymentUrl, and one
 * nullable String adapter handles both. Unknown keys are skipped, so extra fields in the input do
 * not stop parsing.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PayElneDorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PayElneDorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentId", "paymentUrl")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "paymentId")

  override fun fromJson(reader: JsonReader): PayElneDorResponse {
    var paymentId: String? = null
    var paymentUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or null key leaves its field null instead of failing, unlike in the request
        // adapter, and a repeated key keeps its last value.
        0 -> paymentId = stringAdapter.fromJson(reader)
        1 -> paymentUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PayElneDorResponse(
      paymentId = paymentId,
      paymentUrl = paymentUrl,
    )
  }

  /**
   * Writes paymentId and then paymentUrl, and null fields are passed on to the String adapter
   * rather than left out at this level.
   */
  override fun toJson(writer: JsonWriter, value_: PayElneDorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentId")
    stringAdapter.toJson(writer, value_.paymentId)
    writer.name("paymentUrl")
    stringAdapter.toJson(writer, value_.paymentUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PayElneDorResponse").append(')') }
}
