/*
 * Converts PromoCode to and from JSON objects, mapping each snake_case key to its property.
 * Reading walks the object once and matches each name against a fixed option table. Each value
 * goes to a per-type adapter taken from the Moshi instance at construction. Writing emits all
 * eleven keys in a fixed order through the same adapters.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class PromoCodeJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCode>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches in fromJson; reordering one without the other puts values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bonus", "code", "discount",
      "discount_percent", "discount_usd", "expired_at", "operation_id", "product_id", "product_qty",
      "product_sku", "target_type")

  /**
   * One String adapter serves all nine string properties, since none of them carries a qualifier
   * annotation.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bonus")

  /**
   * The boxed Integer type is requested so a JSON null yields a null productQty instead of failing
   * as a primitive int would.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productQty")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "productSku")

  public override fun fromJson(reader: JsonReader): PromoCode {
    var bonus: String? = null
    var code: String? = null
    var discount: String? = null
    var discountPercent: String? = null
    var discountUsd: String? = null
    var expiredAt: String? = null
    var operationId: String? = null
    var productId: String? = null
    var productQty: Int? = null
    var productSku: List<String>? = null
    var targetType: String? = null
    // A key seen twice overwrites the earlier value, and a key never seen leaves its local at
    // null, which every constructor parameter accepts.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index, or -1 for a name not in options; such a name and its
      // whole value, nested objects or arrays included, are skipped.
      when (reader.selectName(options)) {
        0 -> bonus = stringAdapter.fromJson(reader)
        1 -> code = stringAdapter.fromJson(reader)
        2 -> discount = stringAdapter.fromJson(reader)
        3 -> discountPercent = stringAdapter.fromJson(reader)
        4 -> discountUsd = stringAdapter.fromJson(reader)
        5 -> expiredAt = stringAdapter.fromJson(reader)
        6 -> operationId = stringAdapter.fromJson(reader)
        7 -> productId = stringAdapter.fromJson(reader)
        8 -> productQty = integerAdapter.fromJson(reader)
        9 -> productSku = listOfStringAdapter.fromJson(reader)
        10 -> targetType = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromoCode(
        bonus = bonus,
        code = code,
        discount = discount,
        discountPercent = discountPercent,
        discountUsd = discountUsd,
        expiredAt = expiredAt,
        operationId = operationId,
        productId = productId,
        productQty = productQty,
        productSku = productSku,
        targetType = targetType
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: PromoCode?) {
    // Null is rejected here; a caller holding a possibly null PromoCode needs the nullSafe
    // wrapper, which writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still pass through their delegate adapters, so whether they appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("bonus")
    stringAdapter.toJson(writer, value.bonus)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("discount")
    stringAdapter.toJson(writer, value.discount)
    writer.name("discount_percent")
    stringAdapter.toJson(writer, value.discountPercent)
    writer.name("discount_usd")
    stringAdapter.toJson(writer, value.discountUsd)
    writer.name("expired_at")
    stringAdapter.toJson(writer, value.expiredAt)
    writer.name("operation_id")
    stringAdapter.toJson(writer, value.operationId)
    writer.name("product_id")
    stringAdapter.toJson(writer, value.productId)
    writer.name("product_qty")
    integerAdapter.toJson(writer, value.productQty)
    writer.name("product_sku")
    listOfStringAdapter.toJson(writer, value.productSku)
    writer.name("target_type")
    stringAdapter.toJson(writer, value.targetType)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the result: 21 characters for the prefix, 9 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PromoCode").append(')') }
}
