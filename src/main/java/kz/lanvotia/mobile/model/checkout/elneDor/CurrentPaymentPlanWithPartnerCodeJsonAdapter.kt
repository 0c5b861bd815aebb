/*
 * Converts CurrentPaymentPlanWithPartnerCode to and from JSON. The nested plan goes to whichever
 * CurrentPaymentPlan adapter the Moshi instance resolves, and the partner code goes to a string
 * adapter. Unknown keys are skipped, and absent ones stay null.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

class CurrentPaymentPlanWithPartnerCodeJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentPaymentPlanWithPartnerCode>() {
    /**
     * Key currentPlanPayment feeds the property paymentPlan; index 0 here matches branch 0 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currentPlanPayment",
        "partnerCode"
    )

    private val nullableCurrentPaymentPlanAdapter: JsonAdapter<CurrentPaymentPlan?> =
        moshi.adapter(CurrentPaymentPlan::class.java, emptySet<Annotation>(), "paymentPlan")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "partnerCode")

    override fun fromJson(reader: JsonReader): CurrentPaymentPlanWithPartnerCode {
        var paymentPlan: CurrentPaymentPlan? = null
        var partnerCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole inner object, including any unknown keys
                // inside it.
                0 -> paymentPlan = nullableCurrentPaymentPlanAdapter.fromJson(reader)
                1 -> partnerCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CurrentPaymentPlanWithPartnerCode(
            paymentPlan = paymentPlan,
            partnerCode = partnerCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: CurrentPaymentPlanWithPartnerCode?) {
        // Null is rejected here; callers that write a nullable value wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentPlanPayment")
        nullableCurrentPaymentPlanAdapter.toJson(writer, value_.paymentPlan)
        writer.name("partnerCode")
        nullableStringAdapter.toJson(writer, value_.partnerCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 55 is the length of the appended text: 21 + 33 + 1.
        val sb = StringBuilder(55)
        return sb.append("GeneratedJsonAdapter(CurrentPaymentPlanWithPartnerCode)").toString()
    }
}
