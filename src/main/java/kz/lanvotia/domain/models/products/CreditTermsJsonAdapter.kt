/*
 * Converts CreditTerms to and from JSON, where credit_type_label and amount are optional strings
 * and month_num is a required integer. fromJson tracks month_num in a nullable local. It throws a
 * JsonDataException if the key is absent or its value is null, so a CreditTerms is only built with
 * a real month count.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreditTermsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreditTerms>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("credit_type_label", "amount", "month_num")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "creditTypeLabel")

    /**
     * Integer.TYPE is the primitive int class, which matches the non-null Int type of monthNum.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Integer.TYPE, emptySet(), "monthNum")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): CreditTerms {
        var creditTypeLabel: String? = null
        var amount: String? = null
        // Nullable only so that null can mean "month_num not seen yet", which is checked after the
        // loop.
        var monthNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> creditTypeLabel = stringAdapter.fromJson(reader)
                1 -> amount = stringAdapter.fromJson(reader)
                // A month_num that is present but null fails at once through unexpectedNull, which
                // names both the property and the JSON key.
                2 ->
                    monthNum =
                        integerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("monthNum", "month_num", reader)
            }
        }
        reader.endObject()
        // Reached when month_num never appeared, for example {"amount":"5"}; the error names both
        // monthNum and month_num.
        if (monthNum == null) {
            throw Util.missingProperty("monthNum", "month_num", reader)
        }
        return CreditTerms(
            creditTypeLabel = creditTypeLabel,
            amount = amount,
            monthNum = monthNum,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreditTerms?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credit_type_label")
        stringAdapter.toJson(writer, value_.creditTypeLabel)
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("month_num")
        integerAdapter.toJson(writer, value_.monthNum)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(CreditTerms)") }
}
