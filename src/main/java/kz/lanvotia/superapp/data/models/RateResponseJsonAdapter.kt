/*
 * Converts RateResponse to and from a JSON object with the single key "rate", using Moshi's boxed
 * Double adapter. Other keys are skipped, and a missing key leaves rate null.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RateResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "rate",
  )

  /**
   * A boxed Double lets JSON null map to null; an integer such as 5 is read as 5.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "rate")

  override fun fromJson(reader: JsonReader): RateResponse {
    var rate: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> rate = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RateResponse(
        rate = rate
    )
  }

  override fun toJson(writer: JsonWriter, value: RateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rate")
    nullableDoubleAdapter.toJson(writer, value.rate)
    writer.endObject()
  }

  /**
   * Capacity 34 is the 21-character prefix, the 12-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RateResponse").append(')')
  }
}
