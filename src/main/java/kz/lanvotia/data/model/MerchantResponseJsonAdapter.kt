/*
 * Reads and writes MerchantResponse by passing the google_pay_merchant value to the adapter Moshi
 * returns for GooglePayMerchant. Other keys are skipped. A missing key leaves the field null, and
 * a repeated key keeps its last value. Writing always emits the single key.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class MerchantResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MerchantResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("google_pay_merchant")

  /**
   * Looked up once, when this adapter is built, and reused for every read and write.
   */
  private val googlePayMerchantAdapter: JsonAdapter<GooglePayMerchant?> =
      moshi.adapter(GooglePayMerchant::class.java, emptySet(), "googlePayMerchant")

  override fun fromJson(reader: JsonReader): MerchantResponse {
    var googlePayMerchant: GooglePayMerchant? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> googlePayMerchant = googlePayMerchantAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MerchantResponse(
        googlePayMerchant = googlePayMerchant,
    )
  }

  override fun toJson(writer: JsonWriter, value_: MerchantResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("google_pay_merchant")
    // A null googlePayMerchant is still handed to the nested adapter after the name; whether the
    // key then appears depends on the writer's serializeNulls setting.
    googlePayMerchantAdapter.toJson(writer, value_.googlePayMerchant)
    writer.endObject()
  }

  /**
   * 38 = 21 + 16 + 1, the exact length of the result.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MerchantResponse").append(')') }
}
