/*
 * Reads and writes ProductInCartRequest as a JSON object with product and related_products keys,
 * passing each value to the nested adapters Moshi supplies. Neither constructor parameter has a
 * default, so fromJson calls the constructor directly and leaves absent keys null.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION")
class ProductInCartRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductInCartRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product",
      "related_products")

  /**
   * Moshi.adapter returns a null-safe adapter, so a JSON null for product decodes to null even
   * though the declared type is non-null.
   */
  private val mainProductRequestAdapter: JsonAdapter<ProductInCartRequest.MainProductRequest> =
      moshi.adapter(ProductInCartRequest.MainProductRequest::class.java, emptySet(), "product")

  private val relatedProductsAdapter: JsonAdapter<List<ProductInCartRequest.RelatedProductRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductInCartRequest.RelatedProductRequest::class.java), emptySet(), "relatedProducts")

  override fun fromJson(reader: JsonReader): ProductInCartRequest {
    var product: ProductInCartRequest.MainProductRequest? = null
    var relatedProducts: List<ProductInCartRequest.RelatedProductRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options, misspelled ones included, are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> product = mainProductRequestAdapter.fromJson(reader)
        1 -> relatedProducts = relatedProductsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ProductInCartRequest(
        product = product,
        relatedProducts = relatedProducts
        )
  }

  override fun toJson(writer: JsonWriter, value: ProductInCartRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always named; the writer's serializeNulls setting decides whether a null value
    // actually appears in the output.
    writer.beginObject()
    writer.name("product")
    mainProductRequestAdapter.toJson(writer, value.product)
    writer.name("related_products")
    relatedProductsAdapter.toJson(writer, value.relatedProducts)
    writer.endObject()
  }

  /**
   * 42 = 21 for the prefix + 20 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProductInCartRequest").append(')') }
}
