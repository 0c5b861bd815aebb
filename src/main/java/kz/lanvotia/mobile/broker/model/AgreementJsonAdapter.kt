/*
 * Converts Agreement to and from JSON with Moshi's streaming reader and writer. fromJson reads the
 * object's members in one pass and matches each name against options by index. It passes each
 * value to a delegate adapter resolved from the Moshi instance at construction and skips unknown
 * names. Finally it builds Agreement, failing if agreements was absent or null. toJson writes all
 * six names in a fixed order through the same delegates.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.mobile.broker.model.Agreement.BankAgreement
import kz.lanvotia.mobile.broker.model.Agreement.Languages
import com.squareup.moshi.internal.Util

/**
 * ```
 * class Agreement(
 *   val agreements: kotlin.collections.List<kz.lanvotia.mobile.broker.model.Agreement.BankAgreement>,
 *   val code: kotlin.String?,
 *   val duration: kotlin.Int?,
 *   val id: kotlin.String?,
 *   val languages: kz.lanvotia.mobile.broker.model.Agreement.Languages?,
 *   val mustVerification: kotlin.Boolean?
 * )
 * ```
 */
class AgreementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Agreement>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is agreements and 5 is
   * must_verification.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "agreements",
      "code",
      "duration",
      "id",
      "languages",
      "must_verification",
  )

  /**
   * Elements are read by whatever adapter Moshi resolves for BankAgreement.
   */
  val agreementsAdapter: JsonAdapter<List<BankAgreement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BankAgreement::class.java), emptySet(), "agreements")

  /**
   * Serves both code and id, since both are nullable strings.
   */
  val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * javaObjectType requests the boxed Integer adapter, so JSON null maps to a null duration
   * instead of failing.
   */
  val durationAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  val languagesAdapter: JsonAdapter<Languages?> =
      moshi.adapter(Languages::class.java, emptySet(), "languages")

  /**
   * Boxed Boolean, so must_verification may be null.
   */
  val mustVerificationAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mustVerification")

  /**
   * The reader must be at the start of an object; beginObject throws otherwise. If a name repeats,
   * its later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Agreement? {
    reader.beginObject()

    // null here means "not seen yet"; only agreements is checked after the loop.
    var agreements: List<BankAgreement>? = null
    var code: String? = null
    var duration: Int? = null
    var id: String? = null
    var languages: Languages? = null
    var mustVerification: Boolean? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once, e.g. {"agreements":null} throws here rather than at
        // construction.
        0 -> agreements =
            agreementsAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("agreements", "agreements",
                reader)

        1 -> code = codeAdapter.fromJson(reader)

        2 -> duration = durationAdapter.fromJson(reader)

        // id reuses the string adapter built for code.
        3 -> id = codeAdapter.fromJson(reader)

        4 -> languages = languagesAdapter.fromJson(reader)

        5 -> mustVerification = mustVerificationAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A payload such as {"code":"x"} never sets agreements and throws missingProperty here.
    return Agreement(
        agreements = agreements
            ?: throw Util.missingProperty("agreements", "agreements", reader),
        code = code,
        duration = duration,
        id = id,
        languages = languages,
        mustVerification = mustVerification,
    )
  }

  /**
   * A null value is rejected; wrapping the adapter in nullSafe() writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: Agreement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agreements")
    agreementsAdapter.toJson(writer, value.agreements)
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("duration")
    durationAdapter.toJson(writer, value.duration)
    writer.name("id")
    codeAdapter.toJson(writer, value.id)
    writer.name("languages")
    languagesAdapter.toJson(writer, value.languages)
    writer.name("must_verification")
    mustVerificationAdapter.toJson(writer, value.mustVerification)
    writer.endObject()
  }

  /**
   * 31 is the exact length of "GeneratedJsonAdapter(Agreement)": 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Agreement").append(')') }
}
