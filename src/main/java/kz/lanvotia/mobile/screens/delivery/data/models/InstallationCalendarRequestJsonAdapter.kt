/*
 * Converts InstallationCalendarRequest to and from a JSON object whose only known key is skus.
 * Reading walks the object's names and matches each against options. It passes the skus value to a
 * list adapter obtained from Moshi and skips every other name together with its value. Writing
 * hands the skus property, null or not, to that same list adapter.
 */
package kz.lanvotia.mobile.screens.delivery.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kotlin.collections.emptySet

public class InstallationCalendarRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InstallationCalendarRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("skus")

  private val skusAdapter: JsonAdapter<List<InstallationCalendarSku>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      InstallationCalendarSku::class.java), emptySet(), "skus")

  public override fun fromJson(reader: JsonReader): InstallationCalendarRequest {
    var skus: List<InstallationCalendarSku>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key or a JSON null both leave skus null, and no error is raised, so an input
        // of {} yields a request with a null list.
        0 -> skus = skusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InstallationCalendarRequest(
        skus = skus
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: InstallationCalendarRequest?) {
    if (value == null) {
      // Only the top-level value is rejected here; a caller that may pass null has to wrap this
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skus")
    skusAdapter.toJson(writer, value.skus)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("InstallationCalendarRequest").append(')') }
}
