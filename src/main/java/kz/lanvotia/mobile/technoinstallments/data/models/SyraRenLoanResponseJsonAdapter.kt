/*
 * Converts SyraRenLoanResponse to and from JSON by handling only the "loan" key, whose value goes
 * through the SyraRenLoan adapter obtained from Moshi at construction. fromJson skips every other
 * key, so this adapter takes nothing besides loan from the JSON. toJson likewise writes only
 * "loan".
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class SyraRenLoanResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SyraRenLoanResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("loan")

  private val nullableSyraRenLoanAdapter: JsonAdapter<SyraRenLoan?> =
      moshi.adapter(SyraRenLoan::class.java, emptySet(), "loan")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SyraRenLoanResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SyraRenLoanResponse {
    // Stays null when "loan" is absent or JSON null; if the key repeats, the last value wins.
    var loan: SyraRenLoan? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> loan = nullableSyraRenLoanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SyraRenLoanResponse(
        loan = loan
    )
  }

  public override fun toJson(writer: JsonWriter, value: SyraRenLoanResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loan")
    nullableSyraRenLoanAdapter.toJson(writer, value.loan)
    writer.endObject()
  }
}
