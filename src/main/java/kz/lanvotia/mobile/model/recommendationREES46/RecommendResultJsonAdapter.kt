/*
 * Reads and writes RecommendResult as a JSON object with "recommends" and "title" keys. fromJson
 * records which keys it saw in a bit mask. If both keys were read, it calls the primary
 * constructor. If a key is absent, it calls a cached reflective constructor that fills in defaults
 * from that mask. toJson always writes both keys in the same order.
 */
package kz.lanvotia.mobile.model.recommendationREES46

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recommends", "title")

  private val recommendsAdapter: JsonAdapter<List<Recommend>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Recommend::class.java),
      emptySet(), "recommends")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<RecommendResult>? = null

  /**
   * The capacity 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RecommendResult").append(')') }

  override fun fromJson(reader: JsonReader): RecommendResult {
    var recommends: List<Recommend>? = null
    var title: String? = null
    // Starts with every bit set. Bit 0 is cleared when "recommends" is read and bit 1 when "title"
    // is read, so a bit still set marks a parameter left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recommends = recommendsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null title throws here instead of being stored, so a title that was read is
          // never null.
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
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
    // Example: reading both keys gives -1 & 0xfffffffe & 0xfffffffd = 0xfffffffc, so title!!
    // cannot fail. If only "title" is present, the mask stays 0xfffffffd and the reflective path
    // passes that mask so recommends takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with default values are present.
      return RecommendResult(
          recommends = recommends,
          title = title!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: RecommendResult::class.java.getDeclaredConstructor(java.util.List::class.java, kotlin.String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          recommends,
          title,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: RecommendResult?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommends")
    this.recommendsAdapter.toJson(writer, `value_`.recommends)
    writer.name("title")
    this.titleAdapter.toJson(writer, `value_`.title)
    writer.endObject()
  }
}
