/*
 * Reads and writes VerifyTokenAgreementRequest as a JSON object with Moshi's streaming reader and
 * writer. Both fields share one String adapter, and the options table sets which index each known
 * key maps to while reading.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VerifyTokenAgreementRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifyTokenAgreementRequest>() {
  /**
   * The index order here must match the when branches in fromJson, with 0 for token and 1 for
   * verification_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "verification_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun fromJson(reader: JsonReader): VerifyTokenAgreementRequest {
    var token: String? = null
    var verificationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader)
        1 -> verificationId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its field null, and a repeated key keeps its last value.
    return VerifyTokenAgreementRequest(
        token = token,
        verificationId = verificationId
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: VerifyTokenAgreementRequest?) {
    // Writing a null request throws instead of emitting JSON null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, `value`.token)
    writer.name("verification_id")
    stringAdapter.toJson(writer, `value`.verificationId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("VerifyTokenAgreementRequest").append(')')
  }
}
