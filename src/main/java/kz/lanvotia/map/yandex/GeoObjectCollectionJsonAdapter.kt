/*
 * Moshi adapter for GeoObjectCollection. Reading descends through a List<FeatureMember> adapter
 * into the FeatureMember and then the GeoObject adapters, so parsing one collection drives the
 * whole nested tree. Keys other than featureMember are skipped, and an absent key leaves the list
 * null rather than empty.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GeoObjectCollectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeoObjectCollection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("featureMember")

  /**
   * Built from a parameterized List type so that each array element is parsed by the FeatureMember
   * adapter from Moshi.
   */
  private val featureMemberListAdapter: JsonAdapter<List<FeatureMember>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeatureMember::class.java),
      emptySet(), "featureMember")

  override fun fromJson(reader: JsonReader): GeoObjectCollection {
    var featureMember: List<FeatureMember>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> featureMember = featureMemberListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GeoObjectCollection(
        featureMember = featureMember
    )
  }

  override fun toJson(writer: JsonWriter, value_: GeoObjectCollection?) {
    // Only the collection itself must be non-null; a null featureMember list is handed to the list
    // adapter as it is.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureMember")
    featureMemberListAdapter.toJson(writer, value_.featureMember)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GeoObjectCollection)"
}
