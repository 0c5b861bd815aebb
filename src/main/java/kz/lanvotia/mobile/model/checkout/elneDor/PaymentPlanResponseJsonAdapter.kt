/*
 * Converts PaymentPlanResponse to and from a JSON object whose only recognised key,
 * currentPlanPayments, holds a list of CurrentPaymentPlanWithPartnerCode. Elements go through the
 * adapter Moshi resolves for that type via a parameterized List adapter. Other keys are skipped on
 * read and never written.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

class PaymentPlanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentPlanResponse>() {
    /**
     * Matching uses this JSON name, not the property name currentPaymentPlans.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentPlanPayments")

    /**
     * Moshi throws at construction if it cannot supply an adapter for the element type.
     */
    private val listAdapter: JsonAdapter<List<CurrentPaymentPlanWithPartnerCode>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CurrentPaymentPlanWithPartnerCode::class.java
            ), emptySet(), "currentPaymentPlans"
        )

    override fun fromJson(reader: JsonReader): PaymentPlanResponse {
        var currentPaymentPlans: List<CurrentPaymentPlanWithPartnerCode>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null leaves the list null, and an empty array gives an empty list.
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
            currentPaymentPlans = currentPaymentPlans
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentPlanResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The same JSON name is written back, so reading and writing use one key.
        writer.name("currentPlanPayments")
        listAdapter.toJson(writer, value.currentPaymentPlans)
        writer.endObject()
    }

    /**
     * Capacity 41 is 21 for the prefix, 19 for "PaymentPlanResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentPlanResponse").append(')')
    }
}
