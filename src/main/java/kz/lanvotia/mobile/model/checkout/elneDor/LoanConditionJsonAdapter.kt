/*
 * Converts LoanCondition to and from JSON using Moshi's streaming reader and writer. The
 * constructor fetches one String adapter and one Int adapter from Moshi, and both are shared by
 * every property of their type. fromJson matches keys against a fixed name table, buffers values
 * in locals and builds the object once the JSON object closes.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class LoanConditionJsonAdapter(moshi: Moshi) : JsonAdapter<LoanCondition>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the numbered
     * branches in fromJson; for example, "term" is 5.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("currency", "id", "monthlyPayment", "overpayment", "productCode", "term",
            "partnerCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "currency")

    /**
     * javaObjectType requests the boxed Integer adapter, which turns JSON null into null. A value
     * of 1200.5, or one above Int range such as 3000000000, makes fromJson throw.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "monthlyPayment")

    override fun fromJson(reader: JsonReader): LoanCondition {
        // Each local starts as null, so a missing key leaves its property null, and a repeated key
        // keeps its last value.
        var currency: String? = null
        var id: String? = null
        var monthlyPayment: Int? = null
        var overpayment: Int? = null
        var productCode: String? = null
        var term: Int? = null
        var partnerCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> monthlyPayment = integerAdapter.fromJson(reader)
                3 -> overpayment = integerAdapter.fromJson(reader)
                4 -> productCode = stringAdapter.fromJson(reader)
                5 -> term = integerAdapter.fromJson(reader)
                6 -> partnerCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value is.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoanCondition(
                currency = currency,
                loanId = id,
                monthlyPayment = monthlyPayment,
                overpayment = overpayment,
                productCode = productCode,
                term = term,
                partnerCode = partnerCode
        )
    }

    override fun toJson(writer: JsonWriter, value: LoanCondition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys are written in options order, and a null property's name is dropped unless the
        // writer has serializeNulls enabled.
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("id")
        stringAdapter.toJson(writer, value.loanId)
        writer.name("monthlyPayment")
        integerAdapter.toJson(writer, value.monthlyPayment)
        writer.name("overpayment")
        integerAdapter.toJson(writer, value.overpayment)
        writer.name("productCode")
        stringAdapter.toJson(writer, value.productCode)
        writer.name("term")
        integerAdapter.toJson(writer, value.term)
        writer.name("partnerCode")
        stringAdapter.toJson(writer, value.partnerCode)
        writer.endObject()
    }

    /**
     * Capacity 35 is 21 for the prefix, 13 for "LoanCondition" and 1 for ")".
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("LoanCondition").append(')')
        }
}
