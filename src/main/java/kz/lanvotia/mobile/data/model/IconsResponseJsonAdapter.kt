/*
 * Converts IconsResponse to and from JSON for Moshi, using one shared String adapter for all four
 * properties. fromJson tracks in mask0 which of the three defaulted properties were seen; iconWeb
 * has no default, so its key never touches the mask. If all three defaulted keys appear, the
 * primary constructor is called. Otherwise the default-argument constructor, found by reflection
 * and cached in constructorRef, fills the gaps.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class IconsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IconsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon_android",
      "icon_android_selected",
      "icon_web",
      "icon_ios")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "iconAndroid")

  @Volatile
  private var constructorRef: Constructor<IconsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(IconsResponse)"

  override fun fromJson(reader: JsonReader): IconsResponse {
    var iconAndroid: String? = null
    var iconAndroidSelected: String? = null
    var iconWeb: String? = null
    var iconIos: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          iconAndroid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          iconAndroidSelected = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // No mask bit is cleared here. Bit 2 belongs to iconWeb, which has no default, so it stays
        // set either way and is left out of the comparison below; a missing icon_web simply passes
        // null.
        2 -> iconWeb = stringAdapter.fromJson(reader)
        3 -> {
          iconIos = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff4 has bits 0, 1 and 3 cleared. Example: with icon_ios absent, mask0 ends at
    // 0xfffffffc with bit 3 still set, so the reflective constructor runs and iconIos takes its
    // default of null.
    return if (mask0 == 0xfffffff4.toInt()) {
      IconsResponse(
          iconAndroid = iconAndroid,
          iconAndroidSelected = iconAndroidSelected,
          iconWeb = iconWeb,
          iconIos = iconIos
      )
    } else {
      // Fields were missing: use the synthetic constructor that fills in the defaults.
      val localConstructor: Constructor<IconsResponse> = this.constructorRef ?:
          IconsResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            this.constructorRef = it
          }
      // The set bit 2 in mask0 has no effect, since iconWeb is passed explicitly and has no
      // default to apply.
      localConstructor.newInstance(
          iconAndroid,
          iconAndroidSelected,
          iconWeb,
          iconIos,
          mask0,
          null
      )
    }
  }

  /**
   * The four names are written in the same order as the options table.
   */
  override fun toJson(writer: JsonWriter, value_: IconsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon_android")
    stringAdapter.toJson(writer, value_.iconAndroid)
    writer.name("icon_android_selected")
    stringAdapter.toJson(writer, value_.iconAndroidSelected)
    writer.name("icon_web")
    stringAdapter.toJson(writer, value_.iconWeb)
    writer.name("icon_ios")
    stringAdapter.toJson(writer, value_.iconIos)
    writer.endObject()
  }
}
