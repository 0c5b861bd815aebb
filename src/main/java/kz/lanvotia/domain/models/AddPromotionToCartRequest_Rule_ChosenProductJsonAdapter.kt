/*
 * Converts AddPromotionToCartRequest.Rule.ChosenProduct to and from a JSON object with the string
 * fields sku and type. Both are required and non-null, so fromJson throws on a JSON null or a
 * missing name, while unknown names are skipped.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class AddPromotionToCartRequest_Rule_ChosenProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddPromotionToCartRequest.Rule.ChosenProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "type")

  /**
   * A single String adapter is reused for both sku and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  override fun toString(): String = "GeneratedJsonAdapter(${"AddPromotionToCartRequest.Rule.ChosenProduct"})"

  override fun fromJson(reader: JsonReader): AddPromotionToCartRequest.Rule.ChosenProduct {
    reader.beginObject()
    var sku: String? = null

    var type: String? = null

    while (reader.hasNext()) {
      // selectName returns -1 for any name outside options, and the last branch then consumes that
      // name and its value.
      when (reader.selectName(options)) {
        0 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing checks run after the object closes, so an object that has only sku fails on
    // type.
    return AddPromotionToCartRequest.Rule.ChosenProduct(
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddPromotionToCartRequest.Rule.ChosenProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)

    writer.name("type")
    stringAdapter.toJson(writer, value_.type)

    writer.endObject()
  }
}
