/*
 * Converts CalculationResponse to and from a one-key JSON object. The number itself goes through
 * Moshi's adapter for the boxed Double type, which matches the nullable property.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CalculationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CalculationResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("bonus")

  private val bonusAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(), "bonus")

  override fun fromJson(reader: JsonReader): CalculationResponse {
    reader.beginObject()
    var bonus: Double? = null
    // Keys other than bonus are skipped with their values, and if bonus never appears the result
    // carries a null bonus.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bonus = bonusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CalculationResponse(
        bonus = bonus
    )
  }

  /**
   * Refuses a null CalculationResponse. Otherwise it always writes the bonus name and hands its
   * value, null or not, to bonusAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: CalculationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bonus")
    bonusAdapter.toJson(writer, value_.bonus)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CalculationResponse").append(')') }
}
