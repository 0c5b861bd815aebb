/*
 * Reads and writes RetailBasket.Good, where brand, category and model are optional strings and
 * price, quantity and sku are required. Three shared adapters cover the six fields: a nullable
 * String one for the optional text, a primitive Int one for both numbers, and a non-null String
 * one for sku. Required fields fail in two ways: a JSON null throws while that key is read, and a
 * missing key throws after endObject when the Good is built.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class RetailBasket_GoodJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetailBasket.Good>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "category", "model",
      "price", "quantity", "sku")

  private val brandAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  /**
   * This primitive int adapter is reused for quantity, so a fractional value such as 2.5 is
   * rejected rather than truncated.
   */
  private val priceAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

  private val skuAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")

  public override fun fromJson(reader: JsonReader): RetailBasket.Good {
    var brand: String? = null
    var category: String? = null
    var model: String? = null
    // Nullable locals record whether a required key was seen; a null at build time means the key
    // was absent.
    var price: Int? = null
    var quantity: Int? = null
    var sku: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> brand = brandAdapter.fromJson(reader)
        1 -> category = brandAdapter.fromJson(reader)
        2 -> model = brandAdapter.fromJson(reader)
        3 -> {
          price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
        }
        4 -> {
          quantity = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
        }
        5 -> {
          sku = skuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"price":100,"sku":"A1"} lacks quantity and throws a missing-property error
    // naming quantity.
    return RetailBasket.Good(
        brand = brand,
        category = category,
        model = model,
        price = price ?: throw Util.missingProperty("price", "price", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RetailBasket.Good?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    brandAdapter.toJson(writer, value_.brand)
    writer.name("category")
    brandAdapter.toJson(writer, value_.category)
    writer.name("model")
    brandAdapter.toJson(writer, value_.model)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("quantity")
    priceAdapter.toJson(writer, value_.quantity)
    writer.name("sku")
    skuAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("RetailBasket.Good").append(')') }
}
