/*
 * Moshi adapter that reads and writes LoopProductsResponse. fromJson walks the object's keys and
 * routes "items" to a list-of-ProductCC adapter and "additional" to an Additional adapter, both
 * obtained from the Moshi instance at construction. toJson writes both keys in that order.
 */
package kz.lanvotia.mobile.model.mainPage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kz.lanvotia.domain.models.products.ProductCC

class LoopProductsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoopProductsResponse>() {

  /**
   * selectName returns 0 for "items", 1 for "additional" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "additional")

  private val itemsAdapter: JsonAdapter<List<ProductCC>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java),
      emptySet(), "items")

  private val additionalAdapter: JsonAdapter<LoopProductsResponse.Additional> =
      moshi.adapter(LoopProductsResponse.Additional::class.java, emptySet(), "additional")

  /**
   * A key that is absent leaves its field null. If a key appears twice, the later value wins.
   */
  override fun fromJson(reader: JsonReader): LoopProductsResponse {
    var items: List<ProductCC>? = null
    var additional: LoopProductsResponse.Additional? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader)
        1 -> additional = additionalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is skipped too, so the reader stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoopProductsResponse(
        items = items,
        additional = additional
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoopProductsResponse?) {
    if (value_ == null) {
      // This adapter rejects a null root object. Callers must use nullSafe() to accept it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("additional")
    additionalAdapter.toJson(writer, value_.additional)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LoopProductsResponse").append(')')
  }
}
