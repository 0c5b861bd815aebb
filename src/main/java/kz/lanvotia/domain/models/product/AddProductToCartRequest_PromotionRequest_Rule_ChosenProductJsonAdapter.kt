/*
 * Converts a chosen product between a JSON object with the keys "is_available", "sku" and "type"
 * and a ChosenProduct. fromJson matches each name against options and sends its value to the
 * Boolean or String adapter, and it builds the object only if all three keys were read. toJson
 * writes the same three keys in a fixed order.
 */
package kz.lanvotia.domain.models.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [AddProductToCartRequest.PromotionRequest.Rule.ChosenProduct].
 *
 * @see AddProductToCartRequest.PromotionRequest.Rule.ChosenProduct
 */
class AddProductToCartRequest_PromotionRequest_Rule_ChosenProductJsonAdapter(moshi: Moshi) : JsonAdapter<AddProductToCartRequest.PromotionRequest.Rule.ChosenProduct>() {
  /**
   * selectName returns a key's position in this list, so branches 0, 1 and 2 below depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_available", "sku", "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAvailable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")

  public override fun fromJson(reader: JsonReader): AddProductToCartRequest.PromotionRequest.Rule.ChosenProduct {
    var isAvailable: Boolean? = null
    var sku: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull. An absent key fails only after
          // the loop, with missingProperty. If a key repeats, its last value is kept.
          isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable", "is_available", reader)
        }
        1 -> {
          sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This skips the whole value of an unknown key, nested objects and arrays included, so
          // the reader stops at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddProductToCartRequest.PromotionRequest.Rule.ChosenProduct(
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "is_available", reader),
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddProductToCartRequest.PromotionRequest.Rule.ChosenProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_available")
    booleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity of 81 is the exact length: 21 characters for the prefix, 59 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("AddProductToCartRequest.PromotionRequest.Rule.ChosenProduct").append(')')
    }
}
