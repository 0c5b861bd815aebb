/*
 * Converts SignAgreementRequest to and from JSON, mapping the property agreementCodes to the key
 * agreements and code to specification_code. fromJson gathers both values into nullable locals,
 * skipping unknown keys, and passes them to the SignAgreementRequest constructor after endObject.
 * toJson writes both keys in that same order.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

@Suppress("ClassName")
internal class SignAgreementRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignAgreementRequest>() {
  /**
   * Index 0 selects agreements and index 1 selects specification_code in fromJson, so the two
   * names must stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agreements",
      "specification_code")

  /**
   * The parameterized List type makes Moshi supply a list adapter whose elements are read and
   * written as Strings.
   */
  private val agreementCodesAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "agreementCodes")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): SignAgreementRequest? {
    var agreementCodes: List<String?>? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> agreementCodes = agreementCodesAdapter.fromJson(reader)
        1 -> code = codeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue must both run so that the reader lands on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignAgreementRequest(
        agreementCodes = agreementCodes,
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, value_: SignAgreementRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agreements")
    agreementCodesAdapter.toJson(writer, value_.agreementCodes)
    writer.name("specification_code")
    codeAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(SignAgreementRequest)")
  }
}
