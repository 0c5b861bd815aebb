/*
 * Reads and writes AddPromotionToCartRequest as a JSON object, mapping snake_case names onto the
 * two reference fields. fromJson collects each known field into a local variable and records in a
 * bit mask which defaulted fields were present. It then calls either the primary constructor or,
 * when a default must apply, a reflective constructor that takes the mask. toJson writes all four
 * names in a fixed order.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class AddPromotionToCartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddPromotionToCartRequest>() {
  /**
   * The index of each name here is the branch number in the when of fromJson, so the two must stay
   * in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rules",
      "reference_product_id", "reference_product_sku")

  /**
   * One String adapter serves id, refId and refSku.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val rulesAdapter: JsonAdapter<List<AddPromotionToCartRequest.Rule>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AddPromotionToCartRequest.Rule::class.java), emptySet(), "rules")

  @Volatile
  private var constructorRef: Constructor<AddPromotionToCartRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"AddPromotionToCartRequest"})"

  override fun fromJson(reader: JsonReader): AddPromotionToCartRequest {
    // Starts with all bits set. Bit 2 is cleared when refId is read and bit 3 when refSku is read,
    // matching their parameter positions.
    var _mask0 = -1
    reader.beginObject()
    var id: String? = null

    var rules: List<AddPromotionToCartRequest.Rule>? = null

    var refId: String? = null

    var refSku: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for this non-null field throws instead of storing null.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> rules = rulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rules", "rules",
            reader)
        2 -> {
          refId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refId",
              "reference_product_id", reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          refSku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refSku"
              , "reference_product_sku", reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 2 and 3 cleared is -13, so both defaulted fields were present and non-null, and
    // the casts below cannot fail.
    if (_mask0 == -13) {
      @Suppress("UNCHECKED_CAST")
      return AddPromotionToCartRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        rules = rules ?: throw Util.missingProperty("rules", "rules", reader),
        refId = refId as String,
        refSku = refSku as String
      )
    } else {
      // Reached when a reference field was absent and its local is still null. A bit left set in
      // the mask makes Kotlin use the empty-string default. For example, if only refId was read
      // the mask is -5, bit 3 is still set, and refSku becomes "".
      val localConstructor: Constructor<AddPromotionToCartRequest> = this.constructorRef ?:
          AddPromotionToCartRequest::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
          rules ?: throw Util.missingProperty("rules", "rules", reader), refId,
          refSku, _mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddPromotionToCartRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All four properties are written, empty reference strings included, so reading the output
    // back gives the same values.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("rules")
    rulesAdapter.toJson(writer, value_.rules)

    writer.name("reference_product_id")
    stringAdapter.toJson(writer, value_.refId)

    writer.name("reference_product_sku")
    stringAdapter.toJson(writer, value_.refSku)

    writer.endObject()
  }
}
