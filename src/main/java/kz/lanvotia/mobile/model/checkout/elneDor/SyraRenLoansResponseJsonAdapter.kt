/*
 * Converts SyraRenLoansResponse to and from JSON holding a current payment plan, a list of
 * SyraRenLoan entries and a list of payment plans. Each field has its own delegate adapter, taken
 * from Moshi when this adapter is built. fromJson and toJson use the same three JSON keys.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class SyraRenLoansResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SyraRenLoansResponse>() {
  /**
   * The JSON keys differ from the Kotlin names: currentPlanPayment maps to currentPaymentPlan, and
   * planPayments maps to paymentPlans. Both fromJson and toJson spell the keys this way.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPlanPayment",
      "loans", "planPayments")

  private val currentPaymentPlanAdapter: JsonAdapter<CurrentPaymentPlan?> =
      moshi.adapter(CurrentPaymentPlan::class.java, emptySet(), "currentPaymentPlan")

  private val loansAdapter: JsonAdapter<List<SyraRenLoan>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SyraRenLoan::class.java),
      emptySet(), "loans")

  private val paymentPlansAdapter: JsonAdapter<List<CurrentPaymentPlan>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CurrentPaymentPlan::class.java),
      emptySet(), "paymentPlans")

  /**
   * Indexes 0, 1 and 2 follow the order of options. Fields whose keys are absent reach the
   * constructor as null.
   */
  override fun fromJson(reader: JsonReader): SyraRenLoansResponse {
    var currentPaymentPlan: CurrentPaymentPlan? = null
    var loans: List<SyraRenLoan>? = null
    var paymentPlans: List<CurrentPaymentPlan>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentPaymentPlan = currentPaymentPlanAdapter.fromJson(reader)
        1 -> loans = loansAdapter.fromJson(reader)
        2 -> paymentPlans = paymentPlansAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SyraRenLoansResponse(
        currentPaymentPlan = currentPaymentPlan,
        loans = loans,
        paymentPlans = paymentPlans
    )
  }

  /**
   * Writes all three keys in a fixed order, including null values.
   */
  override fun toJson(writer: JsonWriter, value: SyraRenLoansResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPlanPayment")
    currentPaymentPlanAdapter.toJson(writer, value.currentPaymentPlan)
    writer.name("loans")
    loansAdapter.toJson(writer, value.loans)
    writer.name("planPayments")
    paymentPlansAdapter.toJson(writer, value.paymentPlans)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SyraRenLoansResponse").append(')') }
}
