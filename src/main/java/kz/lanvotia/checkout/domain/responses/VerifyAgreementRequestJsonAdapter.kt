/*
 * Reads and writes VerifyAgreementRequest as a JSON object holding sign_agreement_id. fromJson
 * loops over the names, keeps the matched value and discards unknown pairs, then constructs the
 * request once endObject has consumed the closing brace. toJson mirrors this with the single key.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("ClassName")
internal class VerifyAgreementRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyAgreementRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sign_agreement_id")

  private val signAgreementIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "signAgreementId")

  override fun fromJson(reader: JsonReader): VerifyAgreementRequest? {
    var signAgreementId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key or a JSON null leaves signAgreementId null, and no error is raised because
        // the property is nullable.
        0 -> signAgreementId = signAgreementIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyAgreementRequest(
        signAgreementId = signAgreementId
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyAgreementRequest?) {
    // A null request is rejected here, so callers that need null output must use nullSafe, as the
    // message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sign_agreement_id")
    signAgreementIdAdapter.toJson(writer, value_.signAgreementId)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(VerifyAgreementRequest)")
  }
}
