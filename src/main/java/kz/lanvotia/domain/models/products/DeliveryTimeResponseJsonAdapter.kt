/*
 * Reads and writes DeliveryTimeResponse as an object with min_days and max_days, both through one
 * nullable Int adapter; unknown keys are skipped and missing ones stay null.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

public class DeliveryTimeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryTimeResponse>() {
  /**
   * Indexes 0 and 1 here are the values that the branches in fromJson expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("min_days", "max_days")

  /**
   * The boxed Int type makes this adapter nullable, so a JSON null yields a null field instead of
   * an error.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minDays")

  override fun fromJson(reader: JsonReader): DeliveryTimeResponse {
    var minDays: Int? = null
    var maxDays: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minDays = integerAdapter.fromJson(reader)
        1 -> maxDays = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryTimeResponse(
        minDays = minDays,
        maxDays = maxDays,
    )
  }

  /**
   * Both keys are always written, so a null count still reaches the writer as a null value.
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryTimeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min_days")
    integerAdapter.toJson(writer, value_.minDays)
    writer.name("max_days")
    integerAdapter.toJson(writer, value_.maxDays)
    writer.endObject()
  }

  /**
   * 42 is the length of GeneratedJsonAdapter(DeliveryTimeResponse).
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeliveryTimeResponse").append(')')
  }
}
