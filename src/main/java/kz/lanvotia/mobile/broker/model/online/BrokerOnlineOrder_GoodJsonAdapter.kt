/*
 * Converts one ordered good to and from a JSON object. Brand, category and model are optional
 * strings, price and quantity are required ints, and sku and image are required strings. fromJson
 * reads each known key into a nullable local and skips the rest. After the object closes, any
 * missing required key throws, while the three optional fields stay null when absent or null.
 * toJson writes all seven keys in the order they appear in options.
 */
package kz.lanvotia.mobile.broker.model.online

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BrokerOnlineOrder_GoodJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrokerOnlineOrder.Good>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "category", "model",
      "price", "quantity", "sku", "image")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  /**
   * Shared by price and quantity; the locals are Int? only so that a key not yet seen can be told
   * apart from a real value such as 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "price")

  /**
   * Kept apart from stringAdapter because sku and image must not be null, unlike brand, category
   * and model.
   */
  private val skuAndImageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  public override fun fromJson(reader: JsonReader): BrokerOnlineOrder.Good {
    var brand: String? = null
    var category: String? = null
    var model: String? = null
    var price: Int? = null
    var quantity: Int? = null
    var sku: String? = null
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> brand = stringAdapter.fromJson(reader)
        1 -> category = stringAdapter.fromJson(reader)
        2 -> model = stringAdapter.fromJson(reader)
        // A value of 0 is accepted as a real price; only a null result from the adapter throws
        // here.
        3 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        4 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        5 -> sku = skuAndImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku",
            reader)
        6 -> image = skuAndImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"price":100,"quantity":2,"sku":"x"} gets past price, quantity and sku but throws
    // missingProperty for image.
    return BrokerOnlineOrder.Good(
        brand = brand,
        category = category,
        model = model,
        price = price ?: throw Util.missingProperty("price", "price", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  /**
   * Writes every field, the optional ones included, in the same order as the options list.
   */
  public override fun toJson(writer: JsonWriter, value_: BrokerOnlineOrder.Good?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.name("sku")
    skuAndImageAdapter.toJson(writer, value_.sku)
    writer.name("image")
    skuAndImageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BrokerOnlineOrder.Good").append(')') }
}
