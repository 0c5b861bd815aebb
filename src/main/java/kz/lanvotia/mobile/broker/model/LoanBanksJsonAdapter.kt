/*
 * Reads and writes LoanBanks as a JSON object with a single banks field, handing the list to the
 * Moshi adapter for List<LoanBanks.Bank>, which in turn uses the element adapter for each entry.
 * Unknown keys are skipped when reading. When writing, the banks name is given even if its value
 * is null, so whether the key then appears depends on the writer's serializeNulls setting.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class LoanBanksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoanBanks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("banks")

  private val banksAdapter: JsonAdapter<List<LoanBanks.Bank>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LoanBanks.Bank::class.java), emptySet(), "banks")

  public override fun fromJson(reader: JsonReader): LoanBanks {
    // Stays null if the banks key is absent or holds JSON null, so both cases decode to
    // LoanBanks(banks = null).
    var banks: List<LoanBanks.Bank>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> banks = banksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoanBanks(
        banks = banks
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoanBanks?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banks")
    banksAdapter.toJson(writer, value_.banks)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("LoanBanks").append(')') }
}
