/*
 * Converts OrderDetailsRescheduleResponse to and from a JSON object with the keys "count" and
 * "is_change_available". Both properties are nullable and have no defaults. A missing key, an
 * explicit JSON null and an empty object all yield null fields, so no mask or reflective
 * constructor is needed. toJson writes both keys in a fixed order.
 */
package kz.lanvotia.mobile.data.model.change

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [OrderDetailsRescheduleResponse].
 *
 * @see OrderDetailsRescheduleResponse
 */
public class OrderDetailsRescheduleResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderDetailsRescheduleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "is_change_available")

  /**
   * Boxed Int so that JSON null maps to null; the adapter from Moshi fails on a non-integer
   * number.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  private val booleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isChangeAvailable")

  override fun fromJson(reader: JsonReader): OrderDetailsRescheduleResponse {
    var count: Int? = null
    var isChangeAvailable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> count = intAdapter.fromJson(reader)
        1 -> isChangeAvailable = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields never seen stay null; {} yields count = null and isChangeAvailable = null.
    return OrderDetailsRescheduleResponse(
        count = count,
        isChangeAvailable = isChangeAvailable
    )
  }

  /**
   * Only a null object is rejected; null fields are passed on to their adapters.
   */
  override fun toJson(writer: JsonWriter, value: OrderDetailsRescheduleResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("is_change_available")
    booleanAdapter.toJson(writer, value.isChangeAvailable)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OrderDetailsRescheduleResponse").append(')') }
}
