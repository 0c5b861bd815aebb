/*
 * Reads and writes AddProductToCartRequest.ProductRequest as JSON. fromJson walks the keys in any
 * order and skips unknown ones. It rejects JSON null for sku, type, tradein, is_accessory and
 * quantity. It records in mask0 which defaulted fields were seen. When all four defaulted fields
 * appear it calls the constructor directly; otherwise it uses the cached defaults constructor, so
 * absent fields take their declared defaults, such as quantity 1. toJson writes all six keys in a
 * fixed order.
 */
package kz.lanvotia.domain.models.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class AddProductToCartRequest_ProductRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddProductToCartRequest.ProductRequest>() {
  /**
   * The position of each key here is the branch number used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "product_id", "type",
      "tradein", "is_accessory", "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  /**
   * Reads the same type as stringAdapter but accepts JSON null, because productId is nullable.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "tradein")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

  // Constructor with default arguments, looked up once on first use.
  @Volatile
  private var constructorRef: Constructor<AddProductToCartRequest.ProductRequest>? = null

  public override fun fromJson(reader: JsonReader): AddProductToCartRequest.ProductRequest {
    // These holders start at placeholders. When a field is absent, its bit stays set and the
    // defaults constructor ignores the placeholder in favour of the declared default.
    var tradein: Boolean? = false
    // Bits: 1 productId, 3 tradein, 4 isAccessory, 5 quantity. Bits 0 and 2 belong to sku and type, which have
    // no defaults and are never cleared.
    var mask0 = -1
    var sku: String? = null
    var productId: String? = null
    var type: String? = null

    var isAccessory: Boolean? = false
    // Example: with no quantity key, 0 is passed, but bit 5 is still set, so the built object gets
    // quantity 1.
    var quantity: Int? = 0

    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
        // A JSON null for sku fails at once with the key named, rather than later as a missing
        // property.
        0 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        1 -> {
          productId = nullableStringAdapter.fromJson(reader)
          // A JSON null still clears bit 1, leaving productId null, which equals its default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> {
          tradein = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tradein", "tradein", reader)
          // Each mask clears one bit: 0xfffffff7 clears bit 3, 0xffffffef clears bit 4 and
          // 0xffffffdf clears bit 5.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          isAccessory = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isAccessory", "is_accessory", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          quantity = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("quantity", "quantity", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        }
    }
    reader.endObject()
    // All parameters with defaults were present, so the primary constructor can be used.
    if (mask0 == 0xffffffc5.toInt()) {
      return AddProductToCartRequest.ProductRequest(
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        productId = productId,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        tradein = tradein!!,
        isAccessory = isAccessory!!,
        quantity = quantity!!
      )
    } else {
      // The types must list the six fields, then the int mask, then the marker, so any change to
      // the field list has to change this lookup too.
      val localConstructor: Constructor<AddProductToCartRequest.ProductRequest> =
          this.constructorRef ?: AddProductToCartRequest.ProductRequest::class.java
          .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // mask0 tells the constructor which of the passed values to replace with defaults; the final
      // null fills the marker slot.
      return localConstructor.newInstance(
          sku ?: throw Util.missingProperty("sku", "sku", reader),
          productId,
          type ?: throw Util.missingProperty("type", "type", reader),
          tradein,
          isAccessory,
          quantity,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AddProductToCartRequest.ProductRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("product_id")
    // product_id is written even when null, so whether it appears is left to the writer's null
    // handling.
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("tradein")
    booleanAdapter.toJson(writer, value_.tradein)
    writer.name("is_accessory")
    booleanAdapter.toJson(writer, value_.isAccessory)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }

  /**
   * The capacity only sizes the builder and has no effect on the resulting text.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("AddProductToCartRequest.ProductRequest").append(')')
      }
}
