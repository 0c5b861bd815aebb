/*
 * Reads and writes a SubCategoryFilter as a JSON object whose only recognized key, dataMap, holds
 * an object mapping each string key to a list of SubCategoryFilterOption. fromJson collects that
 * map into a local, then builds the filter with its no-argument constructor and assigns the map
 * afterwards, because the class takes no constructor parameters.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubCategoryFilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubCategoryFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dataMap")

  private val mapAdapter: JsonAdapter<Map<String, List<SubCategoryFilterOption>>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, SubCategoryFilterOption::class.java)),
      emptySet(), "dataMap")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SubCategoryFilter").append(')')
    }

  override fun fromJson(reader: JsonReader): SubCategoryFilter {
    var dataMap: Map<String, List<SubCategoryFilterOption>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for dataMap throws a JsonDataException through unexpectedNull,
          // whereas an absent key is simply left alone.
          dataMap =
              mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataMap", "dataMap", reader)
        }
      }
    }
    reader.endObject()
    // An absent map keeps the property's initial value
    val result = SubCategoryFilter()
    result.dataMap = dataMap ?: result.dataMap
    return result
  }

  override fun toJson(writer: JsonWriter, value: SubCategoryFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataMap")
    // The map is nested under a dataMap key, so the output is an object wrapping the map rather
    // than the bare map.
    mapAdapter.toJson(writer, value.dataMap)
    writer.endObject()
  }
}
