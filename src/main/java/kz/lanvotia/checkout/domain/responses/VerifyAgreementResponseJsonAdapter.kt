/*
 * Converts VerifyAgreementResponse to and from a JSON object with the single key verification_id.
 * fromJson scans every name, keeps the matched string, skips unknown name/value pairs, and creates
 * the response only after endObject. toJson writes verification_id and leaves it to the writer's
 * serializeNulls setting whether a null value appears.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("ClassName")
internal class VerifyAgreementResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyAgreementResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("verification_id")

  private val verificationIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "verificationId")

  override fun fromJson(reader: JsonReader): VerifyAgreementResponse? {
    var verificationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If verification_id appears more than once, the last value wins.
        0 -> verificationId = verificationIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyAgreementResponse(
        verificationId = verificationId
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyAgreementResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verification_id")
    verificationIdAdapter.toJson(writer, value_.verificationId)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    // toString returns a fixed label, and the 45 passed to buildString is only the builder's
    // starting capacity.
    append("GeneratedJsonAdapter(VerifyAgreementResponse)")
  }
}
