/*
 * Converts RecommendResultV2 to and from a JSON object with four keys. Every constructor parameter
 * is nullable, so fromJson needs no presence mask. An absent key just leaves its local null, and
 * the primary constructor is always called. One string adapter serves both reesBlockId and title.
 */
package kz.lanvotia.mobile.model.recommendationREES46

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.products.ProductCC

class RecommendResultV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendResultV2>() {
  /**
   * The index order here must match the branch numbers in fromJson, and reesBlockId is matched by
   * its property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recommends", "id", "reesBlockId",
      "title")

  private val recommendsAdapter: JsonAdapter<List<ProductCC>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java),
      emptySet(), "recommends")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "reesBlockId")

  /**
   * 39 = 21 for the prefix + 17 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RecommendResultV2").append(')') }

  override fun fromJson(reader: JsonReader): RecommendResultV2 {
    var recommends: List<ProductCC>? = null
    var id: Int? = null
    var reesBlockId: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input is read each time, so its last value wins; selectName returns
      // -1 for names outside options.
      when (reader.selectName(options)) {
        0 -> recommends = recommendsAdapter.fromJson(reader)
        1 -> id = idAdapter.fromJson(reader)
        2 -> reesBlockId = stringAdapter.fromJson(reader)
        3 -> title = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendResultV2(
        recommends = recommends,
        id = id,
        reesBlockId = reesBlockId,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: RecommendResultV2?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names for all four fields are written in a fixed order, whatever their values.
    writer.name("recommends")
    this.recommendsAdapter.toJson(writer, `value_`.recommends)
    writer.name("id")
    this.idAdapter.toJson(writer, `value_`.id)
    writer.name("reesBlockId")
    this.stringAdapter.toJson(writer, `value_`.reesBlockId)
    writer.name("title")
    this.stringAdapter.toJson(writer, `value_`.title)
    writer.endObject()
  }
}
