/*
 * Moshi adapter for FeatureMember that hands the nested GeoObject key to the adapter Moshi
 * supplies for GeoObject and skips every other key on read.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class FeatureMemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureMember>() {
  private val options: JsonReader.Options = JsonReader.Options.of("GeoObject")

  private val geoObjectAdapter: JsonAdapter<GeoObject> = moshi.adapter(GeoObject::class.java,
      emptySet(), "geoObject")

  override fun fromJson(reader: JsonReader): FeatureMember {
    var geoObject: GeoObject? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> geoObject = geoObjectAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must run before skipValue: it consumes the unmatched name, so that skipValue
          // drops exactly that key's value and nothing more.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the caller's reader continues right after this
    // object.
    reader.endObject()
    return FeatureMember(
        geoObject = geoObject
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeatureMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("GeoObject")
    geoObjectAdapter.toJson(writer, value_.geoObject)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FeatureMember)"
}
