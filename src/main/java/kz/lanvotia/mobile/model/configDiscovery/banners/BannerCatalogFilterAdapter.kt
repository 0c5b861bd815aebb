/*
 * Reads a catalog filter from a JSON object whose values are arrays of code/title objects. It
 * collects one option per key into a single map and wraps that map in a list. Writing produces a
 * flat string rather than a JSON structure.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

public class BannerCatalogFilterAdapter {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title")

  @FromJson public fun fromJson(reader: JsonReader): BannerCatalogFilter? {
    // Leniency is set on the reader passed in and stays on for the rest of that read, not just for
    // this object.
    reader.isLenient = true
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    val mappedValue: MutableMap<String, BannerCatalogFilterOption> = mutableMapOf()
    while (reader.hasNext()) {
      val name = reader.nextName()
      if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
        // Read filter code/title
        var code: String? = null
        var title: String? = null
        reader.beginArray()
        // An empty array adds no entry for its key; for example {"brand":[]} yields an empty map.
        if (!reader.hasNext()) {
          reader.endArray()
          continue
        }
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> code = reader.nextString()
            1 -> title = reader.nextString()
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        // Only the first array element becomes the option, and a later duplicate key replaces the
        // earlier entry. A missing code fails with a NullPointerException.
        mappedValue[name!!] = BannerCatalogFilterOption(code!!, title)
        reader.endObject()
        while (reader.hasNext()) {
          reader.skipValue()
        }
        reader.endArray()
      } else if (reader.peek() == JsonReader.Token.NULL) {
        reader.skipValue()
      }
    }
    reader.endObject()
    val dataMapList = arrayListOf(mappedValue)
    return BannerCatalogFilter(dataMapList)
  }

  @ToJson public fun toJson(
    subCategoryFilter: BannerCatalogFilter,
  ): String {
    // Concatenates key, a colon and the option's string form for each entry, in list then map
    // order, with no separators. An empty filter gives an empty string.
    var result = ""
    for (map in subCategoryFilter.dataMapList) {
      for (key in map.keys) {
        result += key + ":" + map[key]
      }
    }
    return result
  }
}
