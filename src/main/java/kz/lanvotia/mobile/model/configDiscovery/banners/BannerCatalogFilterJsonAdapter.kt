/*
 * Reads and writes a BannerCatalogFilter as an object with one key, dataMapList, using a
 * list-of-maps adapter from Moshi. Because dataMapList has a default value, reading tracks in
 * mask0 whether the key was seen. If it was, the primary constructor is called. Otherwise Kotlin's
 * default-arguments constructor is looked up once, cached and given the mask, so that it supplies
 * the empty list.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BannerCatalogFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerCatalogFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dataMapList")

  private val dataMapListAdapter: JsonAdapter<List<Map<String, BannerCatalogFilterOption>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java,
      BannerCatalogFilterOption::class.java)), emptySet(), "dataMapList")

  /**
   * Volatile, so a constructor found on one thread is visible to others. Two threads may both look
   * it up, which only repeats the same reflection.
   */
  @Volatile
  private var constructorRef: Constructor<BannerCatalogFilter>? = null

  override fun fromJson(reader: JsonReader): BannerCatalogFilter? {
    reader.beginObject()
    var dataMapList: List<Map<String, BannerCatalogFilterOption>>? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for dataMapList is rejected because the property is non-nullable.
          dataMapList = dataMapListAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dataMapList", "dataMapList", reader)
          // Clears bit 0 to mark dataMapList as supplied. With the key present mask0 becomes
          // 0xfffffffe; with it absent mask0 stays -1, and that bit tells the default constructor
          // to use arrayListOf().
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      BannerCatalogFilter(dataMapList = dataMapList as
          MutableList<MutableMap<String, BannerCatalogFilterOption>>)
    } else {
      val localConstructor: Constructor<BannerCatalogFilter> = this.constructorRef ?:
          BannerCatalogFilter::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(dataMapList, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BannerCatalogFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataMapList")
    dataMapListAdapter.toJson(writer, value_.dataMapList)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BannerCatalogFilter").append(')') }
}
