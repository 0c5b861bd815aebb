/*
 * Converts SubCategoriesResponse to and from JSON, renaming several snake_case keys to their
 * property names. fromJson matches each key against options, reads it with the adapter for its
 * type (nested filter lists, child lists and icons go through their own adapters), stores it in a
 * local and clears that key's bit in mask0. When all ten keys were seen it calls the constructor
 * directly; otherwise it calls the default-arguments constructor reflectively, caching the lookup
 * in constructorCache. toJson mirrors the same key order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubCategoriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubCategoriesResponse>() {
  /**
   * A key's index in this list is both the selectName result and its bit position in mask0, from
   * id at 0 through icons at 9. category_code, is_active, link_type, filters and children are the
   * JSON names of type, isActive, linkType, subCategoriesFilter and subCategries.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "uri", "priority",
      "category_code", "is_active", "link_type", "filters", "children", "icons")

  /**
   * One String adapter serves id, title, uri, type and linkType alike.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Integer is the boxed type, so a missing priority stays null rather than becoming 0.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "priority")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isActive")

  private val nullableListOfSubCategoriesFilterResponseAdapter:
      JsonAdapter<List<SubCategoriesFilterResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SubCategoriesFilterResponse::class.java), emptySet(), "subCategoriesFilter")

  private val nullableListOfExtraCategoriesResponseAdapter:
      JsonAdapter<List<ExtraCategoriesResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ExtraCategoriesResponse::class.java), emptySet(), "subCategries")

  private val nullableIconsResponseAdapter: JsonAdapter<IconsResponse?> =
      moshi.adapter(IconsResponse::class.java, emptySet(), "icons")

  /**
   * The cache is filled lazily by the first object that lacks some key. A race between threads
   * only repeats the lookup.
   */
  @Volatile
  private var constructorCache: Constructor<SubCategoriesResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SubCategoriesResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): SubCategoriesResponse {
    var id: String? = null
    var title: String? = null
    var uri: String? = null
    var priority: Int? = null
    var type: String? = null
    var isActive: Boolean? = null
    var linkType: String? = null
    var subCategoriesFilter: List<SubCategoriesFilterResponse>? = null
    var subCategries: List<ExtraCategoriesResponse>? = null
    var icons: IconsResponse? = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognized keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          uri = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          priority = integerAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          isActive = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          linkType = stringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          subCategoriesFilter = nullableListOfSubCategoriesFilterResponseAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          subCategries = nullableListOfExtraCategoriesResponseAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          icons = nullableIconsResponseAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with bits 0 to 9 cleared, so the direct call runs only when all ten keys
    // appeared. An object lacking only icons leaves mask0 at 0xfffffe00 and takes the reflective
    // path with bit 9 set, which gives icons its default.
    return if (mask0 == 0xfffffc00.toInt()) {
      SubCategoriesResponse(id, title, uri, priority, type, isActive, linkType,
          subCategoriesFilter, subCategries, icons)
    } else {
      // Missing fields take their defaults through the synthetic default-arguments constructor
      val localConstructor: Constructor<SubCategoriesResponse> = this.constructorCache
          ?: SubCategoriesResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Integer::class.java, String::class.java,
              Boolean::class.javaObjectType, String::class.java,
              List::class.java, List::class.java, IconsResponse::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorCache = it
          }
      localConstructor.newInstance(
        id,
        title,
        uri,
        priority,
        type,
        isActive,
        linkType,
        subCategoriesFilter,
        subCategries,
        icons,
        mask0,
        null)
    }
  }

  /**
   * Writes every property under its JSON name in declaration order. Whether null values appear
   * depends on the writer's serializeNulls setting, and a null object throws instead of being
   * written as null.
   */
  override fun toJson(writer: JsonWriter, value: SubCategoriesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("uri")
    stringAdapter.toJson(writer, value.uri)
    writer.name("priority")
    integerAdapter.toJson(writer, value.priority)
    writer.name("category_code")
    stringAdapter.toJson(writer, value.type)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("link_type")
    stringAdapter.toJson(writer, value.linkType)
    writer.name("filters")
    nullableListOfSubCategoriesFilterResponseAdapter.toJson(writer, value.subCategoriesFilter)
    writer.name("children")
    nullableListOfExtraCategoriesResponseAdapter.toJson(writer, value.subCategries)
    writer.name("icons")
    nullableIconsResponseAdapter.toJson(writer, value.icons)
    writer.endObject()
  }
}
