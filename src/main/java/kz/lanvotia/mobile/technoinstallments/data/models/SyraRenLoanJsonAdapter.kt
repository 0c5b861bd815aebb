/*
 * Converts SyraRenLoan to and from a JSON object of twelve keys, delegating strings, dates, a
 * double, nested objects and two lists to adapters fetched from the given Moshi in the
 * constructor. Because every lookup happens there, the Moshi instance must already be able to
 * supply adapters for Date, ApplicationDocument, CurrentPaymentPlan and both nested detail types
 * when this adapter is built. fromJson gathers values into locals and constructs the loan once the
 * object closes; toJson writes every key in options order under its JSON name.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class SyraRenLoanJsonAdapter(moshi: Moshi) : JsonAdapter<SyraRenLoan>() {
  /**
   * Positions here are the indices selectName returns, matched one by one by the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "contractDate",
      "contractNumber", "createdAt", "documents", "currentPlanPayment", "fullPaymentKey",
      "loanDebt", "loanDetails", "orderDetails", "planPayments", "status")

  /**
   * Shared by id, contractNumber, fullPaymentKey and status.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * Shared by contractDate and createdAt; how dates are parsed and written depends on the Date
   * adapter this Moshi instance supplies.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
      emptySet(), "contractDate")

  /**
   * Types.newParameterizedType builds List<ApplicationDocument> at runtime, since a class literal
   * alone would lose the element type to erasure.
   */
  private val documentsListAdapter: JsonAdapter<List<ApplicationDocument>?> =
      moshi.adapter<List<ApplicationDocument>?>(Types.newParameterizedType(List::class.java,
      ApplicationDocument::class.java), emptySet(), "documents")

  /**
   * Reads the JSON key currentPlanPayment into the property currentPaymentPlan; the name given
   * here is the property's.
   */
  private val currentPaymentPlanAdapter: JsonAdapter<CurrentPaymentPlan?> =
      moshi.adapter<CurrentPaymentPlan?>(CurrentPaymentPlan::class.java, emptySet(),
      "currentPaymentPlan")

  /**
   * The boxed Double keeps loanDebt nullable; it is the only floating-point field at this level of
   * the model.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "loanDebt")

  private val loanDetailsAdapter: JsonAdapter<SyraRenLoanDetails?> =
      moshi.adapter<SyraRenLoanDetails?>(SyraRenLoanDetails::class.java, emptySet(),
      "loanDetails")

  /**
   * Nested objects are decoded by whatever adapter this Moshi instance returns for their class, so
   * their null handling and unknown-key handling come from that adapter.
   */
  private val orderDetailsAdapter: JsonAdapter<SyraRenOrderDetails?> =
      moshi.adapter<SyraRenOrderDetails?>(SyraRenOrderDetails::class.java, emptySet(),
      "orderDetails")

  private val paymentPlansListAdapter: JsonAdapter<List<@JvmSuppressWildcards
      CurrentPaymentPlan>?> = moshi.adapter<List<@JvmSuppressWildcards CurrentPaymentPlan>?>(
      Types.newParameterizedType(List::class.java, CurrentPaymentPlan::class.java), emptySet(),
      "paymentPlans")

  /**
   * The capacity hint of 34 is 21 for "GeneratedJsonAdapter(" plus 12 for "SyraRenLoan" plus 1
   * for ")".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(")
      append("SyraRenLoan")
      append(')')
  }

  override fun fromJson(reader: JsonReader): SyraRenLoan {
    var id: String? = null
    var contractDate: Date? = null
    var contractNumber: String? = null
    var createdAt: Date? = null
    var documents: List<ApplicationDocument>? = null
    var currentPlanPayment: CurrentPaymentPlan? = null
    var fullPaymentKey: String? = null
    var loanDebt: Double? = null
    var loanDetails: SyraRenLoanDetails? = null
    var orderDetails: SyraRenOrderDetails? = null
    var paymentPlans: List<CurrentPaymentPlan>? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key replaces the earlier value; for example two status entries leave the second
      // one.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> contractDate = dateAdapter.fromJson(reader)
        2 -> contractNumber = stringAdapter.fromJson(reader)
        3 -> createdAt = dateAdapter.fromJson(reader)
        4 -> documents = documentsListAdapter.fromJson(reader)
        5 -> currentPlanPayment = currentPaymentPlanAdapter.fromJson(reader)
        6 -> fullPaymentKey = stringAdapter.fromJson(reader)
        7 -> loanDebt = doubleAdapter.fromJson(reader)
        8 -> loanDetails = loanDetailsAdapter.fromJson(reader)
        9 -> orderDetails = orderDetailsAdapter.fromJson(reader)
        // An absent planPayments or documents key leaves that list null, not empty, so callers
        // must not assume a list.
        10 -> paymentPlans = paymentPlansListAdapter.fromJson(reader)
        11 -> status = stringAdapter.fromJson(reader)
        -1 -> {
          // Skipping both name and value leaves the reader positioned at the next key, however
          // deeply the unknown value nests.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nested objects and lists are null whenever their keys were absent, so readers of
    // SyraRenLoan must handle null for each one.
    return SyraRenLoan(
        id = id,
        contractDate = contractDate,
        contractNumber = contractNumber,
        createdAt = createdAt,
        documents = documents,
        currentPaymentPlan = currentPlanPayment,
        fullPaymentKey = fullPaymentKey,
        loanDebt = loanDebt,
        loanDetails = loanDetails,
        orderDetails = orderDetails,
        paymentPlans = paymentPlans,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyraRenLoan?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("contractDate")
    dateAdapter.toJson(writer, value_.contractDate)
    writer.name("contractNumber")
    stringAdapter.toJson(writer, value_.contractNumber)
    writer.name("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("documents")
    documentsListAdapter.toJson(writer, value_.documents)
    // Writes the JSON key currentPlanPayment rather than the property name, so the output reads
    // back through index 5 of options.
    writer.name("currentPlanPayment")
    currentPaymentPlanAdapter.toJson(writer, value_.currentPaymentPlan)
    writer.name("fullPaymentKey")
    stringAdapter.toJson(writer, value_.fullPaymentKey)
    writer.name("loanDebt")
    doubleAdapter.toJson(writer, value_.loanDebt)
    writer.name("loanDetails")
    loanDetailsAdapter.toJson(writer, value_.loanDetails)
    writer.name("orderDetails")
    orderDetailsAdapter.toJson(writer, value_.orderDetails)
    writer.name("planPayments")
    paymentPlansListAdapter.toJson(writer, value_.paymentPlans)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
