/*
 * Converts RetailBasket to and from a JSON object with seven optional fields and hands the nested
 * address and goods to adapters Moshi resolves for those types. A single nullable Int adapter,
 * labelled for amount, also handles prePayment, loanAmount and errorCode. Reading leaves any
 * absent or null field null and skips unknown keys. Writing names every field in declaration
 * order.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class RetailBasketJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetailBasket>() {
  /**
   * Positions in this list are the indices matched in fromJson, so reordering the names means
   * renumbering the when branches; errorCode, for example, is index 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "amount", "goods",
      "delivery", "prePayment", "loanAmount", "errorCode")

  private val addressAdapter: JsonAdapter<RetailBasket.Address?> =
      moshi.adapter(RetailBasket.Address::class.java, emptySet(), "address")

  /**
   * Uses the boxed Integer type, so a JSON null decodes to a Kotlin null instead of failing as it
   * would for a primitive int.
   */
  private val amountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amount")

  private val goodsAdapter: JsonAdapter<List<RetailBasket.Good>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RetailBasket.Good::class.java), emptySet(), "goods")

  private val deliveryAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "delivery")

  public override fun fromJson(reader: JsonReader): RetailBasket {
    var address: RetailBasket.Address? = null
    var amount: Int? = null
    var goods: List<RetailBasket.Good>? = null
    var delivery: Boolean? = null
    var prePayment: Int? = null
    var loanAmount: Int? = null
    var errorCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = addressAdapter.fromJson(reader)
        1 -> amount = amountAdapter.fromJson(reader)
        2 -> goods = goodsAdapter.fromJson(reader)
        3 -> delivery = deliveryAdapter.fromJson(reader)
        4 -> prePayment = amountAdapter.fromJson(reader)
        5 -> loanAmount = amountAdapter.fromJson(reader)
        // errorCode is decoded like the amounts, so a non-integer value such as 1.5 makes the Int
        // adapter throw.
        6 -> errorCode = amountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The basket is built only after endObject, so a malformed tail aborts before any instance
    // exists.
    return RetailBasket(
        address = address,
        amount = amount,
        goods = goods,
        delivery = delivery,
        prePayment = prePayment,
        loanAmount = loanAmount,
        errorCode = errorCode
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RetailBasket?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("goods")
    goodsAdapter.toJson(writer, value_.goods)
    writer.name("delivery")
    deliveryAdapter.toJson(writer, value_.delivery)
    writer.name("prePayment")
    amountAdapter.toJson(writer, value_.prePayment)
    writer.name("loanAmount")
    amountAdapter.toJson(writer, value_.loanAmount)
    writer.name("errorCode")
    amountAdapter.toJson(writer, value_.errorCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("RetailBasket").append(')') }
}
