/*
 * Serializes ConverterRequest and parses it back, requiring the four fields without defaults to be
 * present and non-null. The fifth field has a Kotlin default, so fromJson records in a bit mask
 * whether it was seen. When it was, the ordinary constructor is called; otherwise a cached
 * reflective call to Kotlin's defaults constructor passes the mask so the default applies.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConverterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConverterRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("customer_phone", "bonus_sum",
      "bonus_from", "bonus_to", "customer_bonus_card")

  /**
   * Despite its name, this String adapter also reads and writes bonus_from, bonus_to and
   * customer_bonus_card.
   */
  private val customerPhoneAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "customerPhone")

  private val bonusSumAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      kotlin.collections.emptySet(), "bonusSum")

  /**
   * Filled after the first reflective lookup. Concurrent first calls may each look up the
   * constructor and store an equivalent one.
   */
  @Volatile
  private var constructorRef: Constructor<ConverterRequest>? = null

  override fun fromJson(reader: JsonReader): ConverterRequest {
    var customerPhone: String? = null
    var bonusSum: Int? = null
    var bonusFrom: String? = null
    var bonusTo: String? = null
    var customerBonusCard: String? = null
    // Every bit starts set, and a set bit tells the defaults constructor to use that parameter's
    // default. Bit 4 is the fifth parameter, customerBonusCard.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          customerPhone = customerPhoneAdapter.fromJson(reader)
          // An explicit JSON null fails here with unexpectedNull, which is separate from an absent
          // key; that fails later with missingProperty.
          if (customerPhone == null) {
            throw Util.unexpectedNull("customerPhone", "customer_phone", reader)
          }
        }
        1 -> {
          bonusSum = bonusSumAdapter.fromJson(reader)
          if (bonusSum == null) {
            throw Util.unexpectedNull("bonusSum", "bonus_sum", reader)
          }
        }
        2 -> {
          bonusFrom = customerPhoneAdapter.fromJson(reader)
          if (bonusFrom == null) {
            throw Util.unexpectedNull("bonusFrom", "bonus_from", reader)
          }
        }
        3 -> {
          bonusTo = customerPhoneAdapter.fromJson(reader)
          if (bonusTo == null) {
            throw Util.unexpectedNull("bonusTo", "bonus_to", reader)
          }
        }
        4 -> {
          customerBonusCard = customerPhoneAdapter.fromJson(reader)
          if (customerBonusCard == null) {
            throw Util.unexpectedNull("customerBonusCard", "customer_bonus_card", reader)
          }
          // Clears bit 4 to mark the card as supplied: -1 and 0xffffffef gives 0xffffffef.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with customer_bonus_card in the input, mask0 equals 0xffffffef and the plain
    // constructor runs, and the cast holds because the field was read and null-checked. Without
    // that key, mask0 stays -1 and the else branch passes null plus the mask, so the constructor
    // substitutes bonus_card.
    return if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ConverterRequest(
          customerPhone = customerPhone ?: throw Util.missingProperty("customerPhone", "customer_phone", reader),
          bonusSum = bonusSum ?: throw Util.missingProperty("bonusSum", "bonus_sum", reader),
          bonusFrom = bonusFrom ?: throw Util.missingProperty("bonusFrom", "bonus_from", reader),
          bonusTo = bonusTo ?: throw Util.missingProperty("bonusTo", "bonus_to", reader),
          customerBonusCard = customerBonusCard as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ConverterRequest::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the constructor signature above: the five properties, then the mask, then
      // null for the marker parameter.
      localConstructor.newInstance(
          customerPhone ?: throw Util.missingProperty("customerPhone", "customer_phone", reader),
          bonusSum ?: throw Util.missingProperty("bonusSum", "bonus_sum", reader),
          bonusFrom ?: throw Util.missingProperty("bonusFrom", "bonus_from", reader),
          bonusTo ?: throw Util.missingProperty("bonusTo", "bonus_to", reader),
          customerBonusCard,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes all five names in declaration order, including customer_bonus_card when it holds
   * the default.
   */
  override fun toJson(writer: JsonWriter, value_: ConverterRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer_phone")
    customerPhoneAdapter.toJson(writer, value_.customerPhone)
    writer.name("bonus_sum")
    bonusSumAdapter.toJson(writer, value_.bonusSum)
    writer.name("bonus_from")
    customerPhoneAdapter.toJson(writer, value_.bonusFrom)
    writer.name("bonus_to")
    customerPhoneAdapter.toJson(writer, value_.bonusTo)
    writer.name("customer_bonus_card")
    customerPhoneAdapter.toJson(writer, value_.customerBonusCard)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ConverterRequest").append(')') }
}
