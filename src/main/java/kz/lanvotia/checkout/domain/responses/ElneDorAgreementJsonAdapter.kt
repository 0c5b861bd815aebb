/*
 * Converts ElneDorAgreement to and from a JSON object with a single code key. fromJson walks the
 * object's names and fills a local variable, then builds the instance once endObject has consumed
 * the closing brace. toJson writes the same key back through the one String adapter.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("ClassName")
internal class ElneDorAgreementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ElneDorAgreement>() {
  /**
   * selectName returns the position of a matched name in this list, so index 0 is the code branch
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): ElneDorAgreement? {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, so extra fields in the input do not fail parsing. A repeated
      // code key keeps the last value, and a missing one leaves code null.
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ElneDorAgreement(
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, value_: ElneDorAgreement?) {
    if (value_ == null) {
      // A null instance is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(ElneDorAgreement)")
  }
}
