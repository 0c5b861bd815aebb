/*
 * Reads and writes LoanCalculator JSON objects whose two keys, installments and loans, each hold a
 * list of Credit. One list adapter obtained from Moshi serves both keys and passes each element to
 * the Credit adapter that Moshi resolves. Neither constructor parameter has a default, so no
 * bitmask is kept and an absent key just leaves null.
 */
package kz.lanvotia.mobile.model.checkout.credit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoanCalculatorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoanCalculator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("installments", "loans")

    /**
     * Built from the parameterized type List<Credit> so Moshi supplies a list adapter. The
     * "installments" argument only names the field in error messages, even though the adapter is
     * also used for loans.
     */
    private val creditListAdapter: JsonAdapter<List<LoanCalculator.Credit>?> =
        moshi.adapter<List<LoanCalculator.Credit>?>(
            Types.newParameterizedType(
                List::class.java,
                LoanCalculator.Credit::class.java,
            ),
            emptySet(),
            "installments",
        )

    override fun fromJson(reader: JsonReader): LoanCalculator {
        var installments: List<LoanCalculator.Credit>? = null
        var loans: List<LoanCalculator.Credit>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier list, and an explicit JSON null gives a
                // null list.
                0 -> installments = creditListAdapter.fromJson(reader)
                1 -> loans = creditListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LoanCalculator(
            installments,
            loans,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LoanCalculator?,
    ) {
        if (value == null) {
            // Only non-null values are accepted; wrap the adapter with nullSafe() to write a null
            // LoanCalculator.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("installments")
        creditListAdapter.toJson(writer, value.installments)
        writer.name("loans")
        creditListAdapter.toJson(writer, value.loans)
        writer.endObject()
    }

    /**
     * Capacity 36 is 21 for "GeneratedJsonAdapter(", 14 for "LoanCalculator" and 1 for ")".
     */
    override fun toString(): String =
        StringBuilder(36).run {
            append("GeneratedJsonAdapter(").append("LoanCalculator").append(')')
            toString()
        }
}
