/*
 * Converts MenuServiceResponse to and from JSON. Its keys are camelCase except for the two colour
 * keys. categories is the one non-null property without a default, so reading fails in two places:
 * an explicit JSON null fails at once, and a missing key fails after the object ends. Any other
 * key may be absent, and the bit mask then routes construction through the cached defaults
 * constructor. toJson writes all ten keys in constructor order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MenuServiceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuServiceResponse>() {
  /**
   * Positions here equal constructor parameter positions, so each branch's mask bit matches its
   * index. For example, uri at index 7 clears 0x80.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "priority", "type",
      "isActive", "linkType", "categories", "uri", "background_color", "text_color")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "priority")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  private val categoriesAdapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categories")

  @Volatile
  private var constructorRef: Constructor<MenuServiceResponse>? = null

  override fun fromJson(reader: JsonReader): MenuServiceResponse {
    var serviceId: String? = null
    var title: String? = null
    var priority: Int? = null
    var categoryType: String? = null
    var active: Boolean? = null
    var linkType: String? = null
    var categories: List<Category>? = null
    var uri: String? = null
    var backgroundColor: String? = null
    var textColor: String? = null
    // Starts fully set. Only the seven parameters with defaults (bits 0 to 5 and bit 7) are ever
    // cleared. Bit 6 for categories and bits 8 and 9 for the colours stay set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          serviceId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          priority = intAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          categoryType = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          active = booleanAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          linkType = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          // An explicit null for categories throws at this point, while the value's position is
          // still known. categories clears no mask bit because it has no default.
          categories = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
              "categories", reader)
        }
        7 -> {
          uri = stringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        // The colour parameters have no default, so an absent key simply stays null.
        8 -> backgroundColor = stringAdapter.fromJson(reader)
        9 -> textColor = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff40 is ~0xBF: bits 0 to 5 and 7 cleared, with bits 6, 8 and 9 left set. Example: if
    // priority is missing, bit 2 stays set, the mask is 0xffffff44, and the reflective branch
    // runs.
    if (mask == 0xffffff40.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MenuServiceResponse(
          id = serviceId,
          title = title,
          priority = priority,
          type = categoryType,
          isActive = active,
          linkType = linkType,
          categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
          uri = uri,
          backgroundColor = backgroundColor,
          textColor = textColor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MenuServiceResponse> = this.constructorRef ?:
          MenuServiceResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java,
          Boolean::class.javaObjectType, String::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The missing-categories check is repeated in this branch, so an absent key throws before
      // any constructor runs, whichever path is taken.
      return localConstructor.newInstance(
          serviceId,
          title,
          priority,
          categoryType,
          active,
          linkType,
          categories ?: throw Util.missingProperty("categories", "categories", reader),
          uri,
          backgroundColor,
          textColor,
          mask,
          null
      )
    }
  }

  /**
   * Writes every key on each call in the same order and with the same names that fromJson reads,
   * including categories.
   */
  override fun toJson(writer: JsonWriter, value: MenuServiceResponse?) {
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
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("uri")
    stringAdapter.toJson(writer, value.uri)
    writer.name("background_color")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.endObject()
  }

  /**
   * 41 = 21 + 19 + 1, the exact length of the resulting string.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MenuServiceResponse").append(')') }
}
