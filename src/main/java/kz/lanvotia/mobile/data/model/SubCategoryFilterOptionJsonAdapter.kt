/*
 * Converts SubCategoryFilterOption to and from a JSON object with the keys "code" and "title".
 * fromJson matches each name against a fixed options table and clears one bit in a mask for each
 * key it sees. When both keys were seen it calls the primary constructor. Otherwise it calls a
 * reflective constructor that takes the mask, looked up once and cached in a shared field. toJson
 * writes both keys in a fixed order through one shared string adapter.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [SubCategoryFilterOption].
 *
 * @see SubCategoryFilterOption
 */
public class SubCategoryFilterOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubCategoryFilterOption>() {
  /**
   * Index order here is the branch order in fromJson: 0 is "code", 1 is "title".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title")

  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * Filled on the first read with a missing key; concurrent first reads may each look it up, and
   * any result may be stored.
   */
  @Volatile
  private var constructorRef: Constructor<SubCategoryFilterOption>? = null

  override fun fromJson(reader: JsonReader): SubCategoryFilterOption {
    var code: String? = null
    var title: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
          // Bit 0x1 stands for code, bit 0x2 for title; a repeated key clears the same bit again,
          // and the last value wins.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all bits set), clearing bits 0x1 and 0x2 gives binary ...11111100, which
    // is -4, so only a fully present object takes this path.
    if (mask0 == -4) {
      // Every property was present, so the primary constructor is enough.
      return SubCategoryFilterOption(
        code = code,
        title = title,
      )
    }
    // Some properties were missing: the synthetic constructor applies their defaults.
    val localConstructor: Constructor<SubCategoryFilterOption> = this.constructorRef
        ?: SubCategoryFilterOption::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The mask tells the synthetic constructor which arguments to replace with defaults, and the
    // trailing null fills the marker parameter; for example, a JSON object with only "code" passes
    // mask -3.
    return localConstructor.newInstance(code, title, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: SubCategoryFilterOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SubCategoryFilterOption").append(')') }
}
