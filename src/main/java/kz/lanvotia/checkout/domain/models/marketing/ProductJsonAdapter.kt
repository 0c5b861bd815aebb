/*
 * Reads and writes Product as a JSON object with the keys "brand", "categories", "qty" and "sku",
 * all optional and all nullable. fromJson collects each known key into a local, lets a repeated
 * key overwrite the earlier value, skips unknown keys and builds the Product once the object ends.
 * A key that is never seen stays null. toJson writes the four keys in a fixed order and leaves
 * null handling to the writer's serializeNulls setting.
 */
package kz.lanvotia.checkout.domain.models.marketing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "categories", "qty", "sku")

  /**
   * Both brand and sku pass through this one nullable String adapter, in fromJson and in toJson.
   */
  private val brandAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "brand")

  private val categoriesAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter<List<String?>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "categories")

  /**
   * The boxed Integer type yields an adapter that accepts JSON null for qty; the primitive int
   * adapter would reject it.
   */
  private val qtyAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
      emptySet(), "qty")

  override fun fromJson(reader: JsonReader): Product {
    var brand: String? = null
    var categories: List<String?>? = null
    var qty: Int? = null
    var sku: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> brand = brandAdapter.fromJson(reader)
        1 -> categories = categoriesAdapter.fromJson(reader)
        2 -> qty = qtyAdapter.fromJson(reader)
        3 -> sku = brandAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Product(
        brand = brand,
        categories = categories,
        qty = qty,
        sku = sku,
    )
  }

  override fun toJson(writer: JsonWriter, value: Product?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    brandAdapter.toJson(writer, value.brand)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("qty")
    qtyAdapter.toJson(writer, value.qty)
    writer.name("sku")
    brandAdapter.toJson(writer, value.sku)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Product").append(')')
  }
}
