/*
 * Converts PacketCalendar to and from a JSON object with the keys category_id and city_id.
 * fromJson reads the keys in any order into nullable locals and skips unknown keys. It builds the
 * object only after the closing brace. toJson writes both keys in a fixed order, and one shared
 * String adapter serves both fields.
 */
package kz.lanvotia.mobile.model.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

public class PacketCalendarJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PacketCalendar>() {
  /**
   * The index order here matches the branches in fromJson: 0 is category_id and 1 is city_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_id", "city_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryId")

  public override fun fromJson(reader: JsonReader): PacketCalendar {
    var categoryId: String? = null
    var cityId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key fails later, when the
        // object is built.
        0 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "category_id", reader)
        1 -> cityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId",
            "city_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins; each missing key throws with both its
    // Kotlin and JSON names.
    return PacketCalendar(
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
        cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PacketCalendar?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    stringAdapter.toJson(writer, value.categoryId)
    writer.name("city_id")
    stringAdapter.toJson(writer, value.cityId)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PacketCalendar").append(')') }
}
