/*
 * Decodes and encodes a single LoanBanks.Bank and requires both code and type to be present and
 * non-null. The loop stores values in nullable locals keyed by the index selectName returns for
 * the options list, and it skips unknown keys. The Bank is built only after endObject, so a
 * missing field is reported once the whole object is consumed.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class LoanBanks_BankJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoanBanks.Bank>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "type")

  /**
   * One String adapter serves both fields; the "code" label only names the field in the adapter's
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun fromJson(reader: JsonReader): LoanBanks.Bank {
    var code: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once, unlike an absent key, which fails later as a missing
          // property when the Bank is built.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoanBanks.Bank(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoanBanks.Bank?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("LoanBanks.Bank").append(')') }
}
