/*
 * Converts AttributeItem to and from JSON. fromJson accepts any subset of the seven keys and
 * records which were present in a bit mask. If every key was present, it calls the normal
 * constructor. Otherwise it calls Kotlin's default-argument constructor, found by reflection and
 * cached in constructorRef, so missing keys take their declared defaults. toJson writes the seven
 * names in a fixed order.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [AttributeItem].
 *
 * @see AttributeItem
 */
class AttributeItemJsonAdapter(moshi: Moshi) : JsonAdapter<AttributeItem>() {
  /**
   * The selectName results 0 to 6 map to mask bits 1 through 0x40 in the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "code", "description",
      "is_active", "show_description", "value", "redirect_url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * The object Boolean type keeps a JSON null as null rather than rejecting it.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

  /**
   * Marked volatile so that a constructor cached by one thread is seen by others. Two racing
   * threads may both look it up, but each stores an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AttributeItem>? = null

  public override fun fromJson(reader: JsonReader): AttributeItem {
    var title: String? = null
    var code: String? = null
    var description: String? = null
    var isActive: Boolean? = null
    var showDescription: Boolean? = null
    var value: String? = null
    var redirectUrl: String? = null
    // All bits start set. Reading a key clears its bit, even if the value is null. A bit still set
    // tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          isActive = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          showDescription = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          value = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          redirectUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // 0x7f.inv() means the low seven bits are all clear, so every key appeared. For example, if
    // only "title" and "code" were read, mask0 is -1 and ~3, bits 4 to 0x40 are still set, and the
    // else branch runs.
    if (mask0 == 0x7f.inv()) {
      return AttributeItem(
          title = title,
          code = code,
          description = description,
          isActive = isActive,
          showDescription = showDescription,
          value = value,
          redirectUrl = redirectUrl
      )
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameters are the seven fields in declaration order, then the int mask, then the
        // marker type.
        localConstructor = AttributeItem::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
      }
      // mask0 tells the constructor which parameters take their defaults, and the marker argument
      // is passed as null.
      return localConstructor.newInstance(
          title,
          code,
          description,
          isActive,
          showDescription,
          value,
          redirectUrl,
          mask0,
          null
      )
    }
  }

  /**
   * Null fields go through the nullable adapters, and Moshi drops those names unless the writer
   * serializes nulls.
   */
  public override fun toJson(writer: JsonWriter, value_: AttributeItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("show_description")
    booleanAdapter.toJson(writer, value_.showDescription)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("redirect_url")
    stringAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }

  /**
   * The capacity of 35 is 21 prefix characters, 13 for the name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AttributeItem").append(')')
    }
}
