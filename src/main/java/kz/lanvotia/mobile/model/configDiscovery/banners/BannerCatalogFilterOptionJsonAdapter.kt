/*
 * Reads and writes a BannerCatalogFilterOption as a code/title object. code must be present and
 * non-null. title has a default, so mask0 records whether title was read, and that decides between
 * the primary constructor and the cached default-arguments constructor. Unknown keys are skipped,
 * and both keys are always written.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BannerCatalogFilterOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerCatalogFilterOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<BannerCatalogFilterOption>? = null

  override fun fromJson(reader: JsonReader): BannerCatalogFilterOption? {
    reader.beginObject()
    var code: String? = null
    var title: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for code throws at once, while an absent code is caught after the loop by
          // missingProperty.
          code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          title = titleAdapter.fromJson(reader)
          // Bit 1 stands for title, the second constructor parameter. code has no default, so bit
          // 0 is never cleared.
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
    // For example, {"code":"x","title":null} gives mask0 0xfffffffd and the primary constructor
    // with a null title. {"code":"x"} leaves mask0 at -1 and takes the default path, where title
    // becomes null.
    return if (mask0 == 0xfffffffd.toInt()) {
      BannerCatalogFilterOption(code ?: throw Util.missingProperty("code", "code", reader), title)
    } else {
      val localConstructor: Constructor<BannerCatalogFilterOption> = this.constructorRef ?:
          BannerCatalogFilterOption::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(code ?: throw Util.missingProperty("code", "code", reader),
          title, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BannerCatalogFilterOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BannerCatalogFilterOption").append(')') }
}
