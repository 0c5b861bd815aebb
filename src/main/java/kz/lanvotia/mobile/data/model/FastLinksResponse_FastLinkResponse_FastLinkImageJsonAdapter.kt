/*
 * Reads and writes the per-platform image object of a fast link, which holds one string for each
 * of android, ios, desktop and m_web. Keys are matched by index against the options table, and
 * every value goes through the single shared String adapter. Keys absent from the input leave
 * their field null. Unrecognised keys are skipped together with their values, including nested
 * ones. toJson emits the four properties in the table's order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kz.lanvotia.mobile.data.model.FastLinksResponse.FastLinkResponse.FastLinkImage

internal class FastLinksResponse_FastLinkResponse_FastLinkImageJsonAdapter(moshi: Moshi) :
    JsonAdapter<FastLinkImage>() {
  /**
   * The index of each name in this list equals the branch number in fromJson; for example, "m_web"
   * is 3 and fills mWeb.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("android",
      "ios",
      "desktop",
      "m_web")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "android")

  override fun toString(): String =
      "GeneratedJsonAdapter(FastLinksResponse.FastLinkResponse.FastLinkImage)"

  override fun fromJson(reader: JsonReader): FastLinkImage {
    var android: String? = null
    var ios: String? = null
    var desktop: String? = null
    var mWeb: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> android = stringAdapter.fromJson(reader)
        1 -> ios = stringAdapter.fromJson(reader)
        2 -> desktop = stringAdapter.fromJson(reader)
        3 -> mWeb = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject needs the reader to be at the closing brace, which holds because the loop runs
    // until hasNext is false.
    reader.endObject()
    return FastLinkImage(
        android = android,
        ios = ios,
        desktop = desktop,
        mWeb = mWeb
    )
  }

  override fun toJson(writer: JsonWriter, value_: FastLinkImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    stringAdapter.toJson(writer, value_.android)
    writer.name("ios")
    stringAdapter.toJson(writer, value_.ios)
    writer.name("desktop")
    stringAdapter.toJson(writer, value_.desktop)
    writer.name("m_web")
    stringAdapter.toJson(writer, value_.mWeb)
    writer.endObject()
  }
}
