/*
 * Converts CurrentPaymentPlan to and from JSON. fromJson walks the object once, matches each key
 * to an index in options and reads it with the delegate adapter for its type. Keys never seen stay
 * null, so the plan is built without defaults or checks. toJson writes all eight keys in the same
 * order. The four string fields share one adapter, and the two double fields share another.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.util.Date

import com.squareup.moshi.JsonWriter

class CurrentPaymentPlanJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentPaymentPlan>() {
    /**
     * Position in this list is the index selectName returns, so it must stay in step with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "currency",
        "date",
        "penalty",
        "status",
        "totalAmount",
        "paymentKey",
        "fullPaymentKey"
    )

    /**
     * The third argument names the property for Moshi's error messages; this adapter is reused for
     * totalAmount.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet<Annotation>(), "amount")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "currency")
    /**
     * Moshi ships no adapter for java.util.Date, so the Moshi passed in must have one registered
     * or this lookup throws while the adapter is being built.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet<Annotation>(), "date")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "penalty")

    /**
     * A key repeated in the body overwrites the earlier value; a JSON null and a missing key both
     * leave the field null.
     */
    override fun fromJson(reader: JsonReader): CurrentPaymentPlan {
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
                // Example: {"amount":1500.5,"extra":1} sets amount to 1500.5, skips extra through
                // the -1 branch and leaves the other seven fields null.
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                2 -> date = nullableDateAdapter.fromJson(reader)
                3 -> penalty = nullableIntAdapter.fromJson(reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
                5 -> totalAmount = nullableDoubleAdapter.fromJson(reader)
                6 -> paymentKey = nullableStringAdapter.fromJson(reader)
                7 -> fullPaymentKey = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is not consumed by selectName, so it is skipped before
                    // its value.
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

    override fun toJson(writer: JsonWriter, value_: CurrentPaymentPlan?) {
        // Only a non-null plan is written; callers with nullable values wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even for null properties; whether a null shows in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("date")
        nullableDateAdapter.toJson(writer, value_.date)
        writer.name("penalty")
        nullableIntAdapter.toJson(writer, value_.penalty)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("totalAmount")
        nullableDoubleAdapter.toJson(writer, value_.totalAmount)
        writer.name("paymentKey")
        nullableStringAdapter.toJson(writer, value_.paymentKey)
        writer.name("fullPaymentKey")
        nullableStringAdapter.toJson(writer, value_.fullPaymentKey)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is the exact length of the appended text: 21 + 18 + 1.
        val sb = StringBuilder(40)
        return sb.append("GeneratedJsonAdapter(CurrentPaymentPlan)").toString()
    }
}
