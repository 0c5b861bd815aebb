/*
 * Converts an ElneDorApplicationResponse to and from a JSON object whose only known key is
 * applications. The array is handled by a list adapter obtained from Moshi. Other keys are skipped
 * when reading, and a missing or null applications value leaves the list null.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ElneDorApplicationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ElneDorApplicationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("applications")

  /**
   * The list type is built with Types so Moshi resolves the element adapter for
   * ElneDorApplication rather than a raw List.
   */
  private val applicationsAdapter: JsonAdapter<List<ElneDorApplication>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ElneDorApplication::class.java), emptySet(), "applications")

  override fun fromJson(reader: JsonReader): ElneDorApplicationResponse? {
    reader.beginObject()
    var applications: List<ElneDorApplication>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> applications = applicationsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed only after every key, known or skipped, has been consumed.
    reader.endObject()
    return ElneDorApplicationResponse(
        applications = applications,
    )
  }

  /**
   * Always emits the applications key, even when the list is null. A null response object throws
   * instead, unless the adapter is wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ElneDorApplicationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("applications")
    applicationsAdapter.toJson(writer, value_.applications)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ElneDorApplicationResponse").append(')') }
}
