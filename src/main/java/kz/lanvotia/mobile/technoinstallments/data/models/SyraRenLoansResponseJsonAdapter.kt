/*
 * Converts SyraRenLoansResponse to and from a JSON object holding a current payment plan, a loan
 * list and a payment plan list. Each field has its own adapter from Moshi, two of them built for
 * parameterized List types. fromJson collects the three values in any key order, skipping unknown
 * keys, and constructs the response at the end. toJson writes the three keys in fixed order.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class SyraRenLoansResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SyraRenLoansResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentPlanPayment",
      "loans",
      "planPayments")

  /**
   * Delegates to whatever adapter Moshi returns for CurrentPaymentPlan, so the nested plan is read
   * the same way as the entries of planPayments.
   */
  private val nullableCurrentPaymentPlanAdapter: JsonAdapter<CurrentPaymentPlan?> =
      moshi.adapter(CurrentPaymentPlan::class.java, emptySet(), "currentPaymentPlan")

  /**
   * A parameterized List type is needed so that elements decode as SyraRenLoan rather than maps.
   */
  private val nullableListOfSyraRenLoanAdapter: JsonAdapter<List<SyraRenLoan>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SyraRenLoan::class.java),
      emptySet(), "loans")

  /**
   * An empty JSON array yields an empty list, and JSON null yields null, because Moshi's
   * collection adapters accept null.
   */
  private val nullableListOfCurrentPaymentPlanAdapter:
      JsonAdapter<List<CurrentPaymentPlan>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CurrentPaymentPlan::class.java), emptySet(), "paymentPlans")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SyraRenLoansResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SyraRenLoansResponse {
    var currentPaymentPlan: CurrentPaymentPlan? = null
    var loans: List<SyraRenLoan>? = null
    var paymentPlans: List<CurrentPaymentPlan>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentPaymentPlan = nullableCurrentPaymentPlanAdapter.fromJson(reader)
        1 -> loans = nullableListOfSyraRenLoanAdapter.fromJson(reader)
        2 -> paymentPlans = nullableListOfCurrentPaymentPlanAdapter.fromJson(reader)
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

  public override fun toJson(writer: JsonWriter, value: SyraRenLoansResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written under the wire names, not the property names, so the output reads back through
    // fromJson unchanged.
    writer.name("currentPlanPayment")
    nullableCurrentPaymentPlanAdapter.toJson(writer, value.currentPaymentPlan)
    writer.name("loans")
    nullableListOfSyraRenLoanAdapter.toJson(writer, value.loans)
    writer.name("planPayments")
    nullableListOfCurrentPaymentPlanAdapter.toJson(writer, value.paymentPlans)
    writer.endObject()
  }
}
