/*
 * Reads and writes a ProductToCartRequestBatch as an object whose only known key is "products".
 * The list goes through an adapter that Moshi resolves for a List of ProductRequest, so the rules
 * for each element live in that adapter.
 */
package kz.lanvotia.domain.models.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [ProductToCartRequestBatch].
 *
 * @see ProductToCartRequestBatch
 */
class ProductToCartRequestBatchJsonAdapter(moshi: Moshi) : JsonAdapter<ProductToCartRequestBatch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("products")

  /**
   * The parameterized type keeps the element type, so each array element is decoded as a
   * ProductRequest.
   */
  private val listOfProductRequestAdapter: JsonAdapter<List<AddProductToCartRequest.ProductRequest>> = moshi.adapter(Types.newParameterizedType(List::class.java, AddProductToCartRequest.ProductRequest::class.java), emptySet(), "products")

  public override fun fromJson(reader: JsonReader): ProductToCartRequestBatch {
    var products: List<AddProductToCartRequest.ProductRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here and an absent key fails after the loop, so a batch with no
          // products has to be sent as an empty array.
          products = listOfProductRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductToCartRequestBatch(
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  /**
   * A null value is rejected; wrap the adapter with nullSafe() to allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: ProductToCartRequestBatch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    listOfProductRequestAdapter.toJson(writer, value_.products)
    writer.endObject()
  }

  /**
   * The capacity of 47 is 21 prefix characters, 25 for the name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ProductToCartRequestBatch").append(')')
    }
}
