/*
 * Reads and writes PaymentPlanResponse as a JSON object whose only known key, currentPlanPayments,
 * holds an array. Moshi builds a list adapter for List<CurrentPaymentPlanWithPartnerCode> to
 * handle that array, and it passes each element to the adapter for the element type.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PaymentPlanResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentPlanResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentPlanPayments")

  /**
   * Types.newParameterizedType keeps the element type, which erasure would lose with a plain List
   * class.
   */
  private val listAdapter: JsonAdapter<List<CurrentPaymentPlanWithPartnerCode>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CurrentPaymentPlanWithPartnerCode::class.java), emptySet(), "currentPaymentPlans")

  override fun fromJson(reader: JsonReader): PaymentPlanResponse {
    var currentPaymentPlans: List<CurrentPaymentPlanWithPartnerCode>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key or JSON null leaves the list null, while an empty array [] gives an empty
        // list.
        0 -> currentPaymentPlans = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentPlanResponse(
      currentPaymentPlans = currentPaymentPlans,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentPlanResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPlanPayments")
    listAdapter.toJson(writer, value_.currentPaymentPlans)
    writer.endObject()
  }

  /**
   * The capacity of 41 is 21 characters for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PaymentPlanResponse").append(')') }
}
