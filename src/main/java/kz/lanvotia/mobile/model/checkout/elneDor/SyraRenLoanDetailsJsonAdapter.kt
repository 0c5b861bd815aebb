/*
 * Converts SyraRenLoanDetails to and from JSON objects with Moshi's streaming reader and writer.
 * fromJson fills one local per property by matching each key against options, then builds the
 * object once the closing brace is read. toJson writes the same nine keys in constructor order.
 * Moshi uses this adapter wherever SyraRenLoanDetails is nested, such as inside
 * SyraRenLoanJsonAdapter.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * Maps the JSON keys to SyraRenLoanDetails; missing keys stay null, and unknown keys are skipped.
 */
class SyraRenLoanDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyraRenLoanDetails>() {
    /**
     * selectName returns the position of the matched key in this list, so the order here must
     * match the indices used in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "fee",
        "monthlyPayment", "overpayment", "payType", "productType", "productCode",
        "term")
    /**
     * One boxed Int adapter serves all five Int fields, and one String adapter serves all four
     * strings. The boxed type lets a JSON null come back as null instead of failing.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "amount")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    /**
     * The 41 only presizes the builder; the resulting text is 40 characters either way.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SyraRenLoanDetails").append(')')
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
            // A key that appears twice keeps its last value, since each match simply overwrites
            // the local.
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
                    // On -1 the unmatched name and its whole value, nested or not, are consumed,
                    // so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SyraRenLoanDetails(
            amount, currency, fee, monthlyPayment, overpayment, payType,
            productType, productCode, term
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyraRenLoanDetails?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        // Null properties reach the writer as nullValue, so unless the writer has serializeNulls
        // set, their keys are dropped rather than written as null.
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
