/*
 * Reads and writes MapAvailableCitiesRemoteConfig as a JSON object with a single cities key. The
 * set itself is delegated to a Set<String> adapter obtained from the Moshi instance passed to the
 * constructor.
 */
package kz.lanvotia.mobile.util.firebase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class MapAvailableCitiesRemoteConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MapAvailableCitiesRemoteConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cities")

  /**
   * The adapter is looked up once at construction, and emptySet() means no qualifier annotations
   * apply to that lookup.
   */
  private val citiesAdapter: JsonAdapter<Set<String>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "cities")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("MapAvailableCitiesRemoteConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): MapAvailableCitiesRemoteConfig {
    var cities: Set<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for cities and -1 for any other key. A missing cities key leaves the
      // field null, and a repeated one keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
            cities = citiesAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    return MapAvailableCitiesRemoteConfig(
        cities = cities,
    )
  }

  override fun toJson(writer: JsonWriter, value_: MapAvailableCitiesRemoteConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cities")
    citiesAdapter.toJson(writer, value_.cities)
    writer.endObject()
  }
}
