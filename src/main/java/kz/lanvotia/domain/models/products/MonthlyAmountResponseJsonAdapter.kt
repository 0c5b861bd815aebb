/*
 * Reads and writes the wrapper object whose only key, monthly_amounts, holds an array of
 * MonthlyAmount. The list is decoded by an adapter Moshi builds for List<MonthlyAmount>, which
 * looks up the MonthlyAmount adapter for each element, so one element with a missing or null
 * required field fails the whole response. The key itself is required and may not be null, while
 * an empty array is accepted.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MonthlyAmountResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MonthlyAmountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("monthly_amounts")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List class token would lose
     * to erasure.
     */
    private val listAdapter = moshi.adapter<List<MonthlyAmount>>(
        Types.newParameterizedType(List::class.java, MonthlyAmount::class.java),
        emptySet(),
        "monthlyAmounts",
    )

    override fun fromJson(reader: JsonReader): MonthlyAmountResponse {
        reader.beginObject()
        var monthlyAmounts: List<MonthlyAmount>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> monthlyAmounts = listAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "monthlyAmounts",
                    "monthly_amounts",
                    reader,
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return MonthlyAmountResponse(
            monthlyAmounts = monthlyAmounts ?: throw missingProperty(
                "monthlyAmounts",
                "monthly_amounts",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MonthlyAmountResponse?,
    ) {
        // A null response must be wrapped with nullSafe() by the caller; this adapter only writes
        // real objects.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("monthly_amounts")
        listAdapter.toJson(writer, value.monthlyAmounts)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("MonthlyAmountResponse").append(')')
        }
}
