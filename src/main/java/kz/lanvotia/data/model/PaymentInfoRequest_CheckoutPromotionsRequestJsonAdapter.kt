/*
 * Converts PaymentInfoRequest.CheckoutPromotionsRequest to and from a JSON object with the keys id
 * and rules_id. Neither field has a default, so reading needs no mask and calls the constructor
 * directly. Absent keys or JSON nulls give null fields, unknown keys are skipped, and a repeated
 * key keeps its last value.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class PaymentInfoRequest_CheckoutPromotionsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentInfoRequest.CheckoutPromotionsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rules_id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Built with Types.newParameterizedType because a Class alone cannot carry the String element
   * type of the list.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "rulesId")

  override fun fromJson(reader: JsonReader): PaymentInfoRequest.CheckoutPromotionsRequest {
    var id: String? = null
    var rulesId: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> rulesId = stringListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentInfoRequest.CheckoutPromotionsRequest(
        id = id,
        rulesId = rulesId,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentInfoRequest.CheckoutPromotionsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always emitted, in this order.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("rules_id")
    stringListAdapter.toJson(writer, value_.rulesId)
    writer.endObject()
  }

  /**
   * 66 = 21 + 44 + 1, the exact length of the result; the nested type name counts its dot.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("PaymentInfoRequest.CheckoutPromotionsRequest").append(')')
      } }
