/*
 * Converts SubCategoriesFilterResponse to and from a JSON object with the keys value, code and
 * title. fromJson reads the object once, keeping each matched value in a local and clearing that
 * key's bit in mask0. The mask then chooses between the plain constructor and a reflective call to
 * the default-arguments constructor, which is looked up once and kept in constructorCache. toJson
 * writes the three keys in the same order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class SubCategoriesFilterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubCategoriesFilterResponse>() {
  /**
   * The position of each key here is the index selectName returns (value 0, code 1, title 2), and
   * it must match the when branches and the mask bits 1, 2 and 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "code", "title")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

  @Volatile
  private var constructorCache: Constructor<SubCategoriesFilterResponse>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SubCategoriesFilterResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): SubCategoriesFilterResponse {
    var value: String? = null
    var code: String? = null
    var title: String? = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped along with their values, so extra fields do not make parsing
          // fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          value = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, so this holds only when all three keys
    // appeared. If only code arrived, mask0 is 0xfffffffd and the reflective path runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      SubCategoriesFilterResponse(value, code, title)
    } else {
      // Missing fields take their defaults through the synthetic default-arguments constructor
      val localConstructor: Constructor<SubCategoriesFilterResponse> = this.constructorCache
          ?: SubCategoriesFilterResponse::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            this.constructorCache = it
          }
      // The Int argument is mask0, whose still-set bits tell the constructor which parameters get
      // defaults; the trailing null fills the marker parameter.
      localConstructor.newInstance(
        value,
        code,
        title,
        mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SubCategoriesFilterResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
