/*
 * Moshi adapter for GeoObject with four keys. options lists them in the order the when branches
 * number them: 0 description, 1 metaDataProperty, 2 name, 3 Point. Adding a key therefore means
 * appending it to both places. Nested values go to the adapters Moshi provides for
 * MetaDataProperty and YandexPoint, and unknown keys are skipped.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class GeoObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeoObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description",
      "metaDataProperty", "name", "Point")

  /**
   * Shared by description and name, which are both plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val metaDataPropertyAdapter: JsonAdapter<MetaDataProperty> =
      moshi.adapter(MetaDataProperty::class.java, emptySet(), "metaDataProperty")

  private val pointAdapter: JsonAdapter<YandexPoint> = moshi.adapter(YandexPoint::class.java,
      emptySet(), "point")

  override fun fromJson(reader: JsonReader): GeoObject {
    var description: String? = null
    var metaDataProperty: MetaDataProperty? = null
    var name: String? = null
    var point: YandexPoint? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader)
        1 -> metaDataProperty = metaDataPropertyAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        // Point is capitalized in JSON but stored as point. selectName compares names exactly, so
        // a key spelled point is skipped.
        3 -> point = pointAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GeoObject(
        description = description,
        metaDataProperty = metaDataProperty,
        name = name,
        point = point
    )
  }

  override fun toJson(writer: JsonWriter, value_: GeoObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written in a fixed order, and each value goes to its adapter even when it
    // is null.
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("metaDataProperty")
    metaDataPropertyAdapter.toJson(writer, value_.metaDataProperty)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("Point")
    pointAdapter.toJson(writer, value_.point)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GeoObject)"
}
