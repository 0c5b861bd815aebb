/*
 * Converts ItemsResponse to and from a JSON object, handing each value to a nested Moshi adapter
 * created once in the constructor. fromJson reads each key into a local and clears one mask bit
 * for each property that has a default. After the object closes, the mask picks either the plain
 * constructor or the Kotlin defaults constructor. toJson writes all eleven keys back in the same
 * order. The only mutable state is the cached reflective constructor.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ItemsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItemsResponse>() {
  /**
   * selectName returns a key's position in this list, or -1 for any other key. The order must
   * therefore match the when branches in fromJson, and it also matches the constructor parameter
   * order that the mask bits follow.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "uri", "priority",
      "category_code", "is_active", "link_type", "children", "icons", "background_color",
      "text_color")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "priority")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  private val childrenAdapter: JsonAdapter<List<SubCategoriesResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubCategoriesResponse::class.java),
      emptySet(), "subCategories")

  private val iconsAdapter: JsonAdapter<IconsResponse?> = moshi.adapter(IconsResponse::class.java,
      emptySet(), "icons")

  @Volatile
  private var constructorRef: Constructor<ItemsResponse>? = null

  override fun fromJson(reader: JsonReader): ItemsResponse {
    var itemId: String? = null
    var title: String? = null
    var uri: String? = null
    var priority: Int? = null
    var categoryCode: String? = null
    var isActive: Boolean? = null
    var linkType: String? = null
    var subCategories: List<SubCategoriesResponse>? = null
    var icons: IconsResponse? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    // All 32 bits start set. Each known key clears the bit at its parameter position, from bit 0
    // for id to bit 8 for icons. A bit still set tells the defaults constructor to use that
    // parameter's default. A repeated key overwrites the earlier value, and its bit stays cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          uri = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          priority = intAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          categoryCode = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          isActive = booleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          linkType = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          subCategories = childrenAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          icons = iconsAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        // These two keys clear no bit because their parameters have no default. When absent they
        // are passed as null.
        9 -> backgroundColor = stringAdapter.fromJson(reader)
        10 -> textColor = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value drops an unrecognised key together with its whole
          // value, nested content included, so extra fields do not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 means bits 0 to 8 are all cleared, so all nine defaulted keys appeared. Example:
    // a payload with only id and title leaves the mask at 0xfffffffc, and the reflective path then
    // gives uri through icons their defaults. Every default here is null, so both paths yield the
    // same values.
    if (mask == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ItemsResponse(
          id = itemId,
          title = title,
          uri = uri,
          priority = priority,
          type = categoryCode,
          isActive = isActive,
          linkType = linkType,
          subCategories = subCategories,
          icons = icons,
          backgroundColor = backgroundColor,
          textColor = textColor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ItemsResponse> = this.constructorRef ?:
          ItemsResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java,
          Boolean::class.javaObjectType, String::class.java, List::class.java,
          IconsResponse::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow constructor order, then the mask, then null for the marker parameter that
      // the defaults constructor requires.
      return localConstructor.newInstance(
          itemId,
          title,
          uri,
          priority,
          categoryCode,
          isActive,
          linkType,
          subCategories,
          icons,
          backgroundColor,
          textColor,
          mask,
          null
      )
    }
  }

  /**
   * A null value is refused instead of being written as JSON null. type is written as
   * category_code and subCategories as children, so the output reads back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value: ItemsResponse?) {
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
    intAdapter.toJson(writer, value.priority)
    writer.name("category_code")
    stringAdapter.toJson(writer, value.type)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("link_type")
    stringAdapter.toJson(writer, value.linkType)
    writer.name("children")
    childrenAdapter.toJson(writer, value.subCategories)
    writer.name("icons")
    iconsAdapter.toJson(writer, value.icons)
    writer.name("background_color")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the result: 21 characters for the prefix, 13 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ItemsResponse").append(')') }
}
