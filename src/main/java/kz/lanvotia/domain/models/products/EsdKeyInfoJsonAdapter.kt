/*
 * Converts EsdKeyInfo to and from JSON and records in a bit mask which of its three keys appeared.
 * When all three are present, fromJson calls the normal constructor. Otherwise it calls the Kotlin
 * default-arguments constructor, which it looks up once by reflection and then caches.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

public class EsdKeyInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EsdKeyInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "esd_key", "title")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  @Volatile
  private var cachedConstructor: Constructor<EsdKeyInfo>? = null

  override fun fromJson(reader: JsonReader): EsdKeyInfo {
    var sku: String? = null
    var esdKey: String? = null
    var title: String? = null
    // All bits start set, and each key read clears its bit (sku 1, esd_key 2, title 4); a bit
    // still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sku = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          esdKey = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 1, 2 and 4 are all cleared, so every key appeared; if only sku is
    // seen, mask0 stays at 0xfffffffe and the reflective path defaults esdKey and title.
    return if (mask0 == 0xfffffff8.toInt()) {
      EsdKeyInfo(
          sku = sku,
          esdKey = esdKey,
          title = title,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = cachedConstructor
      // The lookup runs on the first partial object; the volatile field makes the cached
      // constructor visible to other threads, and threads that race both store an equivalent
      // constructor.
      val constructor: Constructor<EsdKeyInfo> = localConstructor  ?:
          EsdKeyInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      // The trailing null fills the marker parameter that identifies this constructor's signature.
      constructor.newInstance(
          sku,
          esdKey,
          title,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EsdKeyInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("esd_key")
    stringAdapter.toJson(writer, value_.esdKey)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EsdKeyInfo").append(')')
  }
}
