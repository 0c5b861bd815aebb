/*
 * Converts Agreement.BankAgreement to and from JSON. fromJson reads code and languages by option
 * index and skips other names. toJson writes both names in order. The active flag is not a
 * constructor parameter, so it is never read or written.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kz.lanvotia.mobile.broker.model.Agreement.BankAgreement
import kz.lanvotia.mobile.broker.model.Agreement.Languages

/**
 * ```
 * class BankAgreement(
 *   val code: kotlin.String?,
 *   val languages: kz.lanvotia.mobile.broker.model.Agreement.Languages?
 * )
 * ```
 */
class Agreement_BankAgreementJsonAdapter(moshi: Moshi) : JsonAdapter<BankAgreement>() {
  /**
   * Index 0 is code and 1 is languages, matching the when branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of("code",
      "languages")

  val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  val languagesAdapter: JsonAdapter<Languages?> =
      moshi.adapter(Languages::class.java, emptySet(), "languages")

  /**
   * Both properties are nullable, so {} yields BankAgreement(null, null) and never throws for
   * missing keys.
   */
  override fun fromJson(reader: JsonReader): BankAgreement? {
    reader.beginObject()

    var code: String? = null
    var languages: Languages? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader)

        1 -> languages = languagesAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Building through the constructor leaves active at its initial true.
    return BankAgreement(
        code = code,
        languages = languages,
    )
  }

  /**
   * Null values must be handled by a nullSafe() wrapper, or this throws.
   */
  override fun toJson(writer: JsonWriter, value: BankAgreement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("languages")
    languagesAdapter.toJson(writer, value.languages)
    writer.endObject()
  }

  /**
   * 45 = 21 for "GeneratedJsonAdapter(" + 23 for "Agreement.BankAgreement" + 1 for ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Agreement.BankAgreement").append(')') }
}
