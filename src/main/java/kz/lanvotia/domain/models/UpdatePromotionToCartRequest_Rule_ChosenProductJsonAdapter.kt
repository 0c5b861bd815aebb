/*
 * Converts a chosen product between JSON and the ChosenProduct model with Moshi, mapping
 * is_available, sku and type to isAvailable, sku and type. One options table drives key matching
 * while reading, and one String adapter serves both sku and type because they share a type.
 * Reading ignores extra keys but requires all three and rejects explicit nulls. Writing always
 * emits the three keys in the same order.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import kz.lanvotia.domain.models.UpdatePromotionToCartRequest.Rule.ChosenProduct

class UpdatePromotionToCartRequest_Rule_ChosenProductJsonAdapter(moshi: Moshi) :
 JsonAdapter<ChosenProduct>() {
 override fun toString(): String = buildString(69) {
  append("GeneratedJsonAdapter(UpdatePromotionToCartRequest.Rule.ChosenProduct)")
 }

    private val options: JsonReader.Options =
   JsonReader.Options.of("is_available", "sku", "type")

  private val isAvailableAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isAvailable")

  /**
   * This adapter is shared by sku and type, even though the property name passed here names only
   * sku.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "sku")

  override fun fromJson(reader: JsonReader): ChosenProduct {
    var isAvailable: Boolean? = null
    var sku: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for is_available throws immediately instead of leaving the local null, so null
      // and absent values give different errors.
      when (reader.selectName(options)) {
        0 -> isAvailable = isAvailableAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isAvailable", "is_available", reader)

        1 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)

        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"sku":"a","type":"b"} reads without error until this point, then fails because
    // isAvailable is missing.
    return ChosenProduct(
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "is_available", reader),
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChosenProduct?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_available")
    isAvailableAdapter.toJson(writer, value.isAvailable)
    writer.name("sku")
    stringAdapter.toJson(writer, value.sku)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
