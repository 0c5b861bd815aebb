/*
 * Converts SubCategory to and from a JSON object with eleven keys, some spelled differently from
 * the Kotlin properties. fromJson reads each known key through a type-specific adapter and skips
 * unknown ones. For the first eight keys it also clears one bit of a mask when the key appears.
 * When all eight were seen it calls the primary constructor. Otherwise it calls a reflective
 * constructor, cached in a shared field, that takes the mask. toJson writes all eleven keys in a
 * fixed order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [SubCategory].
 *
 * @see SubCategory
 */
public class SubCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubCategory>() {
  /**
   * Index order is the branch order in fromJson; indices 0 to 7 have mask bits, 8 to 10 do not.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "priority",
      "type", "isActive", "linkType", "filter", "uri", "background_color", "text_color",
      "iconsResponse")

  /**
   * Shared by every string property: id, title, type, linkType, uri and both colour keys.
   */
  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Boxed Int, so a JSON null gives a null priority instead of failing.
   */
  private val intAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

  private val booleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

  private val nullableSubCategoryFilterAdapter: JsonAdapter<SubCategoryFilter?> =
    moshi.adapter(SubCategoryFilter::class.java, emptySet(), "filter")

  private val nullableIconsResponseAdapter: JsonAdapter<IconsResponse?> =
    moshi.adapter(IconsResponse::class.java, emptySet(), "iconsResponse")

  /**
   * Cached after the first read that is missing one of the eight tracked keys; a concurrent first
   * lookup may happen more than once.
   */
  @Volatile
  private var constructorRef: Constructor<SubCategory>? = null

  override fun fromJson(reader: JsonReader): SubCategory {
    // Each cleared bit marks a property with a default value that was present in the JSON.
    var mask0 = -1
    var id: String? = null
    var title: String? = null
    var priority: Int? = null
    var type: String? = null
    var isActive: Boolean? = null
    var linkType: String? = null
    var filter: SubCategoryFilter? = null
    var uri: String? = null
    var background_color: String? = null
    // Holds the "text_color" value and is passed as textColor.
    var text: String? = null
    var iconsResponse: IconsResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          priority = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          isActive = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          linkType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          filter = nullableSubCategoryFilterAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          uri = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        // No mask bit is cleared here, so if "background_color", "text_color" or "iconsResponse"
        // is absent, null is passed for it on either constructor path.
        8 -> background_color = stringAdapter.fromJson(reader)
        9 -> text = stringAdapter.fromJson(reader)
        10 -> iconsResponse = nullableIconsResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0x1 through 0x80 from -1 leaves ...1111100000000, which is -256; missing only
    // "uri" leaves bit 0x80 set, so the mask becomes -128 and the reflective path runs.
    if (mask0 == -256) {
      // Every property with a default was present, so the primary constructor is enough.
      return SubCategory(
        id = id,
        title = title,
        priority = priority,
        type = type,
        isActive = isActive,
        linkType = linkType,
        filter = filter,
        uri = uri,
        backgroundColor = background_color,
        textColor = text,
        iconsResponse = iconsResponse,
      )
    }
    // Some properties were missing: the synthetic constructor applies their defaults.
    val localConstructor: Constructor<SubCategory> = this.constructorRef
        ?: SubCategory::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
            String::class.java, SubCategoryFilter::class.java, String::class.java,
            String::class.java, String::class.java, IconsResponse::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Arguments follow the declared parameter order, then the mask, then null for the marker
    // parameter; reordering them would bind values to the wrong parameters.
    return localConstructor.newInstance(id, title, priority, type, isActive, linkType, filter,
        uri, background_color, text, iconsResponse, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: SubCategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("priority")
    intAdapter.toJson(writer, value.priority)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("linkType")
    stringAdapter.toJson(writer, value.linkType)
    writer.name("filter")
    nullableSubCategoryFilterAdapter.toJson(writer, value.filter)
    writer.name("uri")
    stringAdapter.toJson(writer, value.uri)
    // The JSON keys for the colours are snake case, while the properties are backgroundColor and
    // textColor.
    writer.name("background_color")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.name("iconsResponse")
    nullableIconsResponseAdapter.toJson(writer, value.iconsResponse)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SubCategory").append(')') }
}
