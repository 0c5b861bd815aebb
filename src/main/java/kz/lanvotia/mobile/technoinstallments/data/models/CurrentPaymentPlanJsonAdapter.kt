/*
 * Converts CurrentPaymentPlan to and from a JSON object with eight keys. Four element adapters are
 * taken from the Moshi instance once, at construction, and shared among fields of the same type.
 * fromJson reads keys in any order into locals, skipping unknown ones, and calls the constructor
 * once the object ends. toJson writes all eight keys in declared order, each through the same
 * adapter used to read it.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.util.Date

public class CurrentPaymentPlanJsonAdapter(moshi: Moshi) :
    JsonAdapter<CurrentPaymentPlan>() {
  /**
   * Each name's index here is its branch number in fromJson, so a new field must be appended here
   * and given a matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount",
      "currency",
      "date",
      "penalty",
      "status",
      "totalAmount",
      "paymentKey",
      "fullPaymentKey")

  /**
   * The boxed Double type keeps JSON null representable; amount and totalAmount both read through
   * this adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  /**
   * Shared by currency, status, paymentKey and fullPaymentKey, whatever field name is passed here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  /**
   * The textual Date format is whatever Date adapter the given Moshi instance has registered.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "date")

  /**
   * Reads through Moshi's int handling, so a fractional penalty such as 2.5 makes reading fail
   * rather than being rounded.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "penalty")

  /**
   * Capacity 40 matches the output: 21 for the prefix, 18 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CurrentPaymentPlan").append(')') }

  public override fun fromJson(reader: JsonReader): CurrentPaymentPlan {
    var amount: Double? = null
    var currency: String? = null
    var date: Date? = null
    var penalty: Int? = null
    var status: String? = null
    var totalAmount: Double? = null
    var paymentKey: String? = null
    var fullPaymentKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = nullableDoubleAdapter.fromJson(reader)
        1 -> currency = nullableStringAdapter.fromJson(reader)
        2 -> date = nullableDateAdapter.fromJson(reader)
        3 -> penalty = nullableIntAdapter.fromJson(reader)
        4 -> status = nullableStringAdapter.fromJson(reader)
        5 -> totalAmount = nullableDoubleAdapter.fromJson(reader)
        6 -> paymentKey = nullableStringAdapter.fromJson(reader)
        7 -> fullPaymentKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CurrentPaymentPlan(
        amount = amount,
        currency = currency,
        date = date,
        penalty = penalty,
        status = status,
        totalAmount = totalAmount,
        paymentKey = paymentKey,
        fullPaymentKey = fullPaymentKey
    )
  }

  public override fun toJson(writer: JsonWriter, value: CurrentPaymentPlan?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value.amount)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("date")
    nullableDateAdapter.toJson(writer, value.date)
    writer.name("penalty")
    nullableIntAdapter.toJson(writer, value.penalty)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("totalAmount")
    nullableDoubleAdapter.toJson(writer, value.totalAmount)
    writer.name("paymentKey")
    nullableStringAdapter.toJson(writer, value.paymentKey)
    writer.name("fullPaymentKey")
    nullableStringAdapter.toJson(writer, value.fullPaymentKey)
    writer.endObject()
  }
}
