/*
 * Converts Event to and from JSON for Moshi. fromJson walks the object's keys, sends payload to a
 * nested map-of-lists adapter, and sends both type and uri through one shared string adapter
 * before building the Event. toJson writes the three keys back in a fixed order. Every field is
 * nullable, so a missing key or a JSON null simply leaves that field null.
 */
package kz.lanvotia.mobile.model.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kotlin.collections.emptySet

class EventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Event>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload", "type", "uri")

  /**
   * Built from Map<String, List<Event.Filter>>, so each Filter element is parsed by the adapter
   * Moshi returns for Event.Filter.
   */
  private val payloadAdapter: JsonAdapter<Map<String, List<Event.Filter>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, Event.Filter::class.java)), emptySet(), "payload")

  /**
   * Shared by both type and uri.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): Event {
    reader.beginObject()
    var payload: Map<String, List<Event.Filter>>? = null
    var type: String? = null
    var uri: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> payload = payloadAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> uri = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no required-field checks, so an empty object {} yields Event(null, null, null).
    return Event(
        payload = payload,
        type = type,
        uri = uri
    )
  }

  override fun toJson(writer: JsonWriter, value: Event?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("uri")
    stringAdapter.toJson(writer, value.uri)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Event").append(')') }
}
