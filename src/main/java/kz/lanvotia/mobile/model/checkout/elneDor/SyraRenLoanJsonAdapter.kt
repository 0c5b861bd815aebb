/*
 * Converts SyraRenLoan to and from JSON by streaming over its twelve keys, handing nested values
 * to adapters obtained from moshi in the constructor. Nested loan details go through
 * SyraRenLoanDetailsJsonAdapter, lists go through Moshi's collection adapters, and dates go
 * through whatever Date adapter the given Moshi holds. fromJson collects values in locals and
 * builds the loan after endObject, while toJson writes the keys in a fixed order.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * Maps the JSON keys to SyraRenLoan. The keys currentPlanPayment and planPayments fill the
 * properties currentPaymentPlan and paymentPlans.
 */
class SyraRenLoanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyraRenLoan>() {
    /**
     * The indices 0 to 11 returned by selectName follow this order, which the when in fromJson
     * relies on.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "contractDate",
        "contractNumber", "createdAt", "documents", "currentPlanPayment", "fullPaymentKey",
        "loanDebt", "loanDetails", "orderDetails", "planPayments", "status")
    /**
     * Shared by id, contractNumber, fullPaymentKey and status.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")
    /**
     * Moshi has no built-in adapter for java.util.Date, so this lookup relies on one registered on
     * the supplied Moshi; without it, constructing this adapter throws.
     */
    val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "contractDate")
    /**
     * Types.newParameterizedType builds List<ApplicationDocument>, so Moshi picks its collection
     * adapter with ApplicationDocument elements.
     */
    val documentsAdapter: JsonAdapter<List<ApplicationDocument>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApplicationDocument::class.java),
            emptySet(), "documents")
    val currentPaymentPlanAdapter: JsonAdapter<CurrentPaymentPlan?> =
        moshi.adapter(CurrentPaymentPlan::class.java,
            emptySet(), "currentPaymentPlan")
    /**
     * The boxed Double adapter accepts whole JSON numbers too: loanDebt 12500 becomes 12500.0, and
     * null stays null.
     */
    val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "loanDebt")
    val loanDetailsAdapter: JsonAdapter<SyraRenLoanDetails?> =
        moshi.adapter(SyraRenLoanDetails::class.java,
            emptySet(), "loanDetails")
    val orderDetailsAdapter: JsonAdapter<SyraRenOrderDetails?> =
        moshi.adapter(SyraRenOrderDetails::class.java,
            emptySet(), "orderDetails")
    val paymentPlansAdapter: JsonAdapter<List<CurrentPaymentPlan>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CurrentPaymentPlan::class.java),
            emptySet(), "paymentPlans")

    /**
     * The 34 only presizes the builder; the 33-character text is the same either way.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SyraRenLoan").append(')')
    }
    override fun fromJson(reader: JsonReader): SyraRenLoan {
        var id: String? = null
        var contractDate: Date? = null
        var contractNumber: String? = null
        var createdAt: Date? = null
        var documents: List<ApplicationDocument>? = null
        var currentPaymentPlan: CurrentPaymentPlan? = null
        var fullPaymentKey: String? = null
        var loanDebt: Double? = null
        var loanDetails: SyraRenLoanDetails? = null
        var orderDetails: SyraRenOrderDetails? = null
        var paymentPlans: List<CurrentPaymentPlan>? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For an object holding id "7", loanDebt 12500 and an unknown key extra, this sets id
            // and loanDebt, skips extra through the -1 branch, and leaves the other ten properties
            // null.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> contractDate = dateAdapter.fromJson(reader)
                2 -> contractNumber = stringAdapter.fromJson(reader)
                3 -> createdAt = dateAdapter.fromJson(reader)
                4 -> documents = documentsAdapter.fromJson(reader)
                5 -> currentPaymentPlan = currentPaymentPlanAdapter.fromJson(reader)
                6 -> fullPaymentKey = stringAdapter.fromJson(reader)
                7 -> loanDebt = doubleAdapter.fromJson(reader)
                8 -> loanDetails = loanDetailsAdapter.fromJson(reader)
                9 -> orderDetails = orderDetailsAdapter.fromJson(reader)
                10 -> paymentPlans = paymentPlansAdapter.fromJson(reader)
                11 -> status = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped. Skipping only the name would
                    // leave the reader on the value and break the next selectName.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SyraRenLoan(id, contractDate, contractNumber, createdAt, documents,
            currentPaymentPlan, fullPaymentKey, loanDebt, loanDetails, orderDetails,
            paymentPlans, status)
    }

    override fun toJson(writer: JsonWriter, value_: SyraRenLoan?): Unit {
        // Only a missing loan object is refused here; its null properties are passed on to the
        // field adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("contractDate")
        // Dates are written in whatever format the registered Date adapter uses, so reading them
        // back needs the same Moshi setup.
        dateAdapter.toJson(writer, value_.contractDate)
        writer.name("contractNumber")
        stringAdapter.toJson(writer, value_.contractNumber)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("documents")
        documentsAdapter.toJson(writer, value_.documents)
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
        paymentPlansAdapter.toJson(writer, value_.paymentPlans)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
