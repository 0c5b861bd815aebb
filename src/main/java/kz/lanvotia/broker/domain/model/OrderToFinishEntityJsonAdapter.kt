/*
 * Reads and writes OrderToFinishEntity as a JSON object with the keys "id" and "timeMilDiff".
 * Values are delegated to nullable String and Long adapters taken from the Moshi instance at
 * construction. Keys not in the list are skipped, and keys that are absent leave the field null.
 */
package kz.lanvotia.broker.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OrderToFinishEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderToFinishEntity>() {
  /**
   * The order here fixes the indices: selectName returns 0 for "id", 1 for "timeMilDiff" and -1
   * for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "timeMilDiff")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaObjectType asks for the boxed Long, so the field can hold null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timeMilDiff")

  override fun fromJson(reader: JsonReader): OrderToFinishEntity {
    var id: String? = null
    var timeMilDiff: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> timeMilDiff = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderToFinishEntity(
        id = id,
        timeMilDiff = timeMilDiff
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderToFinishEntity?) {
    // A null entity is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("timeMilDiff")
    longAdapter.toJson(writer, value.timeMilDiff)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderToFinishEntity").append(')') }
}
