/*
 * Reads and writes ChosenProduct JSON in which every field may be null. fromJson accepts a JSON
 * null or an absent name for sku and type. It tracks in a bit mask whether is_available appeared,
 * then uses the primary constructor if it did, or the default-argument constructor if it did not.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class ChosenProductJsonAdapter(moshi: Moshi) : JsonAdapter<ChosenProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "type", "is_available")

  /**
   * Typed as nullable, so a JSON null is stored rather than rejected. Shared by sku and type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  /**
   * Uses the boxed Boolean type so that null can be read and written.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAvailable")

  @Volatile
  private var constructorRef: Constructor<ChosenProduct>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"ChosenProduct"})"

  override fun fromJson(reader: JsonReader): ChosenProduct {
    // Bit 2 stands for isAvailable, the third constructor parameter.
    var _mask0 = -1
    reader.beginObject()
    var sku: String? = null

    var type: String? = null

    var isAvailable: Boolean? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate name overwrites the earlier value, and a null here is kept as-is.
        0 -> sku = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> {
          isAvailable = booleanAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 2 cleared is -5. That means is_available was present, even if its value was
    // null.
    if (_mask0 == -5) {
      return ChosenProduct(
        sku = sku,
        type = type,
        isAvailable = isAvailable
      )
    } else {
      // Reached when is_available was absent, so the mask stays -1 and bit 2 tells the constructor
      // to apply the default null. The looked-up constructor is cached for later calls.
      val localConstructor: Constructor<ChosenProduct> = this.constructorRef ?:
          ChosenProduct::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(sku,
              type, isAvailable, _mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChosenProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)

    writer.name("type")
    stringAdapter.toJson(writer, value_.type)

    // The value is passed to the writer even when null. Whether the name then appears depends on
    // the writer's null handling.
    writer.name("is_available")
    booleanAdapter.toJson(writer, value_.isAvailable)

    writer.endObject()
  }
}
