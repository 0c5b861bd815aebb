/*
 * Converts DeviceInfoRequest to and from JSON, requiring a non-null id and treating os as
 * optional. A bit mask records whether os arrived and chooses between the direct constructor and a
 * cached reflective call to Kotlin's defaults constructor, which fills in android.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceInfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfoRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "os")

  /**
   * This adapter is shared by both String properties, id and os.
   */
  private val idAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<DeviceInfoRequest>? = null

  override fun fromJson(reader: JsonReader): DeviceInfoRequest {
    var id: String? = null
    var os: String? = null
    // Bit 1 stands for os, the second parameter. It stays set, meaning use the default, until an
    // os key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          os = idAdapter.fromJson(reader)
          if (os == null) {
            throw Util.unexpectedNull("os", "os", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with both keys gives -1 and 0xfffffffd, equal to 0xfffffffd, so the plain
    // constructor runs. Input with only id keeps mask0 at -1, and the reflective path passes a
    // null os with the mask.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DeviceInfoRequest(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          os = os as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          DeviceInfoRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          os,
          mask0,
          null
      )
    }
  }

  /**
   * Writes id, then os, and always emits both names.
   */
  override fun toJson(writer: JsonWriter, value_: DeviceInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("os")
    idAdapter.toJson(writer, value_.os)
    writer.endObject()
  }

  /**
   * Capacity 39 is the result's exact length: 21 prefix characters, 17 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DeviceInfoRequest").append(')') }
}
