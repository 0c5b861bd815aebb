/*
 * Converts between a JSON object and Product. fromJson reads the five snake_case keys in any order
 * into local variables, then builds one Product from them. toJson writes all five keys back in a
 * fixed order. Both directions pass every value through a single shared String adapter.
 */
package kz.lanvotia.domain.models.cartcontent.marketing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * GeneratedJsonAdapter for {@link Product}
 */
@kotlin.Suppress(names = ["DEPRECATION", "RedundantVisibilityModifier", "DANGEROUS_CHARACTERS", "NAME_SHADOWING", "PLATFORM_CLASS_MAPPER"])
public class ProductJsonAdapter public constructor(moshi: Moshi) : JsonAdapter<Product>() {
  /**
   * selectName returns the position of a matched name in this list. This order must therefore
   * match the 0–4 branches in fromJson, or values land in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discount", "discount_percent",
      "discount_usd", "product_id", "sku")

  /**
   * All five properties are strings, so one adapter instance serves every field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "discount")

  public override fun fromJson(reader: JsonReader): Product {
    // A key that is absent from the JSON leaves its variable null. A key that appears twice keeps
    // the last value read.
    var discount: String? = null
    var discountPercent: String? = null
    var discountUsd: String? = null
    var productId: String? = null
    var sku: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> discount = stringAdapter.fromJson(reader)
        1 -> discountPercent = stringAdapter.fromJson(reader)
        2 -> discountUsd = stringAdapter.fromJson(reader)
        3 -> productId = stringAdapter.fromJson(reader)
        4 -> sku = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Product(
        discount = discount,
        discountPercent = discountPercent,
        discountUsd = discountUsd,
        productId = productId,
        sku = sku
    )
  }

  public override fun toJson(writer: JsonWriter, value: Product?): Unit {
    if (value == null) {
      // Only a non-null Product can be written. Callers that need null output must wrap the
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discount")
    stringAdapter.toJson(writer, value.discount)
    writer.name("discount_percent")
    stringAdapter.toJson(writer, value.discountPercent)
    writer.name("discount_usd")
    stringAdapter.toJson(writer, value.discountUsd)
    writer.name("product_id")
    stringAdapter.toJson(writer, value.productId)
    writer.name("sku")
    stringAdapter.toJson(writer, value.sku)
    writer.endObject()
  }

  /**
   * The initial capacity of 29 equals the length of the returned text,
   * "GeneratedJsonAdapter(Product)": 21 + 7 + 1 characters.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Product").append(')') }
}
