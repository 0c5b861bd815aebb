/*
 * Reads and writes TopProductRequest as a JSON object with the keys city_id, client_id and
 * session_id. fromJson collects the three values into locals and skips unknown keys. It then
 * requires client_id and session_id, while city_id may be absent or null. toJson writes all three
 * keys in that order.
 */
package kz.lanvotia.search.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
public class TopProductRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopProductRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("city_id", "client_id",
      "session_id")

  private val cityIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cityId")

  /**
   * This non-null String adapter is used for both client_id and session_id, because the two fields
   * share a type.
   */
  private val clientIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  public override fun fromJson(reader: JsonReader): TopProductRequest {
    var cityId: String? = null
    var clientId: String? = null
    var sessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cityId = cityIdAdapter.fromJson(reader)
        // An explicit null for client_id or session_id fails immediately, and the error names both
        // the Kotlin property and the JSON key.
        1 -> clientId = clientIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "client_id", reader)
        2 -> sessionId = clientIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "session_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are caught here: {"client_id": "a"} ends the loop with sessionId still
    // null, so missingProperty throws for session_id.
    return TopProductRequest(
      cityId = cityId,
      clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
      sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: TopProductRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city_id")
    cityIdAdapter.toJson(writer, value.cityId)
    writer.name("client_id")
    clientIdAdapter.toJson(writer, value.clientId)
    writer.name("session_id")
    clientIdAdapter.toJson(writer, value.sessionId)
    writer.endObject()
  }

  /**
   * 39 = 21 characters for GeneratedJsonAdapter( + 17 for TopProductRequest + 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TopProductRequest").append(')') }
}
