/*
 * Converts Installations to and from a JSON object whose one known key is excluded_dates, a list
 * of strings decoded by a list adapter obtained from Moshi. Unrecognised names and their values
 * are skipped. The list is required, so a missing key and an explicit null both raise an exception
 * through the reader.
 */
package kz.lanvotia.mobile.screens.delivery.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class InstallationsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Installations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("excluded_dates")

  private val excludedDatesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "excludedDates")

  public override fun fromJson(reader: JsonReader): Installations {
    var excludedDates: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the property excludedDates and the key excluded_dates, so a failure
        // on {"excluded_dates":null} can be traced to the JSON input.
        0 -> excludedDates = excludedDatesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("excludedDates", "excluded_dates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and gives an empty list; only a key that never appeared reaches
    // this throw.
    return Installations(
        excludedDates = excludedDates ?: throw Util.missingProperty("excludedDates",
            "excluded_dates", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Installations?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("excluded_dates")
    excludedDatesAdapter.toJson(writer, value.excludedDates)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Installations").append(')') }
}
