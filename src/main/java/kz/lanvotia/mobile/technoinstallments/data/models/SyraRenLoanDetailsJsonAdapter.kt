/*
 * Converts SyraRenLoanDetails to and from a JSON object of nine keys, using one nullable Int
 * adapter for the five numeric fields and one nullable String adapter for the four text fields.
 * fromJson collects each value into a local and builds the object only after the closing brace is
 * consumed; toJson writes all nine keys in the options order.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SyraRenLoanDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<SyraRenLoanDetails>() {
  /**
   * Positions in this list are what selectName returns, so inserting a key means renumbering the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "fee",
      "monthlyPayment", "overpayment", "payType", "productType", "productCode", "term")

  /**
   * The boxed Integer type lets a JSON null map to a null Int; a fractional number such as 1.5
   * cannot be read into these fields.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "currency")

  /**
   * The capacity hint of 41 is 21 for "GeneratedJsonAdapter(" plus 19 for "SyraRenLoanDetails"
   * plus 1 for ")".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("SyraRenLoanDetails")
      append(')')
  }

  override fun fromJson(reader: JsonReader): SyraRenLoanDetails {
    var amount: Int? = null
    var currency: String? = null
    var fee: Int? = null
    var monthlyPayment: Int? = null
    var overpayment: Int? = null
    var payType: String? = null
    var productType: String? = null
    var productCode: String? = null
    var term: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each matched key overwrites its local, so a repeated key keeps its last value; for example
      // amount 100 followed by amount 200 yields 200.
      when (reader.selectName(options)) {
        0 -> amount = intAdapter.fromJson(reader)
        1 -> currency = stringAdapter.fromJson(reader)
        2 -> fee = intAdapter.fromJson(reader)
        3 -> monthlyPayment = intAdapter.fromJson(reader)
        4 -> overpayment = intAdapter.fromJson(reader)
        5 -> payType = stringAdapter.fromJson(reader)
        6 -> productType = stringAdapter.fromJson(reader)
        7 -> productCode = stringAdapter.fromJson(reader)
        8 -> term = intAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields whose keys never appeared stay null, because nothing here requires any key to be
    // present.
    return SyraRenLoanDetails(
        amount = amount,
        currency = currency,
        fee = fee,
        monthlyPayment = monthlyPayment,
        overpayment = overpayment,
        payType = payType,
        productType = productType,
        productCode = productCode,
        term = term
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyraRenLoanDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null field values are still handed to their adapters, so whether each key shows up as null
    // in the output depends on those adapters and the writer's settings.
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("fee")
    intAdapter.toJson(writer, value_.fee)
    writer.name("monthlyPayment")
    intAdapter.toJson(writer, value_.monthlyPayment)
    writer.name("overpayment")
    intAdapter.toJson(writer, value_.overpayment)
    writer.name("payType")
    stringAdapter.toJson(writer, value_.payType)
    writer.name("productType")
    stringAdapter.toJson(writer, value_.productType)
    writer.name("productCode")
    stringAdapter.toJson(writer, value_.productCode)
    writer.name("term")
    intAdapter.toJson(writer, value_.term)
    writer.endObject()
  }
}
