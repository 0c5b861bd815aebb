/*
 * Reads and writes one Event.Filter, the element type of Event's payload lists, for Moshi. code
 * and title both go through one shared nullable string adapter; unknown keys are skipped and
 * missing keys stay null. toJson always writes both keys, in the order code, then title.
 */
package kz.lanvotia.mobile.model.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kotlin.collections.emptySet

class Event_FilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Event.Filter>() {
  /**
   * Indices 0 and 1 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): Event.Filter {
    reader.beginObject()
    var code: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For a duplicate key the last value read wins, because each branch simply reassigns its
    // variable.
    return Event.Filter(
        code = code,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: Event.Filter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * The capacity of 34 equals the length of "GeneratedJsonAdapter(Event.Filter)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Event.Filter").append(')') }
}
