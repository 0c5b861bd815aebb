/*
 * Reads and writes InstallationCalendarResponse as a JSON object whose one known key is the
 * capitalised Installations. The list is decoded by a list adapter obtained from Moshi, and any
 * other key is skipped along with its value. The property is non-nullable, unlike the request's
 * skus. An absent key and an explicit null both end in an exception built from the reader, so the
 * reader's position is available for the message.
 */
package kz.lanvotia.mobile.screens.delivery.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class InstallationCalendarResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InstallationCalendarResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Installations")

  private val installationsAdapter: JsonAdapter<List<Installations>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Installations::class.java),
      emptySet(), "installations")

  public override fun fromJson(reader: JsonReader): InstallationCalendarResponse {
    var installations: List<Installations>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "Installations": null fails at this point. The message names both the Kotlin
        // property and the JSON key.
        0 -> installations = installationsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("installations", "Installations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InstallationCalendarResponse(
        installations = installations ?: throw Util.missingProperty("installations",
            "Installations", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: InstallationCalendarResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Installations")
    installationsAdapter.toJson(writer, value.installations)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("InstallationCalendarResponse").append(')') }
}
