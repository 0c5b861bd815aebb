/*
 * Converts ProductInCartRequest.RelatedProductRequest to and from a JSON object with sku and type
 * keys. Both fields are nullable and have no defaults, so fromJson leaves absent keys null and
 * calls the constructor directly.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class ProductInCartRequest_RelatedProductRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductInCartRequest.RelatedProductRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "type")

  /**
   * One nullable String adapter serves both sku and type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  override fun fromJson(reader: JsonReader): ProductInCartRequest.RelatedProductRequest {
    var sku: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not cause
          // errors.
          reader.skipName()
          reader.skipValue()
        }
        0 -> sku = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ProductInCartRequest.RelatedProductRequest(
        sku = sku,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductInCartRequest.RelatedProductRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes sku, then type; null values appear only if the writer serializes nulls.
    writer.beginObject()
    writer.name("sku")
    stringAdapter.toJson(writer, value.sku)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 64 = 21 for the prefix + 42 for the qualified name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ProductInCartRequest.RelatedProductRequest")
      .append(')') }
}
