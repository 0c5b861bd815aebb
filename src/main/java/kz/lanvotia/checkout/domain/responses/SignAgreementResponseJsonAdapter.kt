/*
 * Reads and writes SignAgreementResponse as a JSON object whose only known key is
 * sign_agreement_id. fromJson stores that value, skips any other key along with its value, and
 * builds the response after endObject. toJson always names the key, and the writer's
 * serializeNulls setting decides whether a null value survives.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("ClassName")
internal class SignAgreementResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignAgreementResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sign_agreement_id")

  private val signAgreementIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "signAgreementId")

  override fun fromJson(reader: JsonReader): SignAgreementResponse? {
    var signAgreementId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> signAgreementId = signAgreementIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next name,
          // whether the skipped value is a scalar or a nested structure.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the caller's reader is positioned just after this
    // object.
    reader.endObject()
    return SignAgreementResponse(
        signAgreementId = signAgreementId
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignAgreementResponse?) {
    // Callers that need null output must wrap this adapter with nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sign_agreement_id")
    signAgreementIdAdapter.toJson(writer, value_.signAgreementId)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(SignAgreementResponse)")
  }
}
