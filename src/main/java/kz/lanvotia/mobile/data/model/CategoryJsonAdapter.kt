/*
 * Converts Category to and from JSON for Moshi. fromJson walks the object, maps each of eight
 * known keys by index to a local variable through one of four delegate adapters and clears that
 * key's bit in a mask. When every key was seen the data class constructor is called directly;
 * otherwise a reflective default-argument constructor, looked up once and cached, receives the
 * mask so absent properties take their defaults. toJson writes all eight keys in the same order as
 * options.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
  /**
   * Indices 0 to 7 follow this order and the when branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "priority", "type",
      "isActive", "linkType", "sub_categories", "uri")

  /**
   * Shared by id, title, type, linkType and uri.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "priority")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  /**
   * The parameterized List<SubCategory> type lets Moshi decode each element with the SubCategory
   * adapter rather than as a raw map.
   */
  private val nullableListOfSubCategoryAdapter: JsonAdapter<List<SubCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubCategory::class.java),
      emptySet(), "subCategories")

  @Volatile
  private var constructorRef: Constructor<Category>? = null

  override fun fromJson(reader: JsonReader): Category {
    var id: String? = null
    var title: String? = null
    var priority: Int? = null
    var type: String? = null
    var isActive: Boolean? = null
    var linkType: String? = null
    var subCategories: List<SubCategory>? = null
    var uri: String? = null
    // Every bit starts set; bit n is cleared when the key at index n appears, so eight keys use
    // bits 0 to 7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          priority = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          isActive = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          linkType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          subCategories = nullableListOfSubCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
      }
    }
    reader.endObject()
    // All eight keys seen leaves 0xffffff00; a body with only id and title gives 0xfffffffc,
    // leaving bits 2 to 7 set so the six other properties take their defaults.
    if (mask0 == 0xffffff00.toInt()) {
      return Category(
          id = id,
          title = title,
          priority = priority,
          type = type,
          isActive = isActive,
          linkType = linkType,
          subCategories = subCategories,
          uri = uri
      )
    } else {
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
      var localConstructor: Constructor<Category>? = constructorRef
      if (localConstructor == null) {
        // List is passed as the raw class because the constructor's parameter type is erased; the
        // eight properties are followed by the int mask and the marker.
        localConstructor = Category::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, String::class.java, List::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The last argument fills the marker parameter with null.
      return localConstructor.newInstance(id, title, priority, type, isActive, linkType,
          subCategories, uri, mask0, null)
    }
  }

  /**
   * Throws on a null Category because this adapter is not itself null-safe.
   */
  override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("priority")
    nullableIntAdapter.toJson(writer, value_.priority)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("isActive")
    nullableBooleanAdapter.toJson(writer, value_.isActive)
    writer.name("linkType")
    nullableStringAdapter.toJson(writer, value_.linkType)
    writer.name("sub_categories")
    nullableListOfSubCategoryAdapter.toJson(writer, value_.subCategories)
    writer.name("uri")
    nullableStringAdapter.toJson(writer, value_.uri)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Category").append(')') }
}
