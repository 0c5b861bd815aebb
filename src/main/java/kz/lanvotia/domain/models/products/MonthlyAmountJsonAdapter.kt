/*
 * Reads and writes MonthlyAmount as a JSON object keyed monthly_amount, sku, months, type and
 * type_title. fromJson gathers each recognised member into a nullable local, skips any other key,
 * and builds the object only after the closing brace, so every required key can be checked at
 * once. Only sku may be absent or null; the other four fail the read with an error naming both the
 * Kotlin property and the JSON key. toJson writes all five keys in the same order, and the alias
 * getters on MonthlyAmount never appear in the JSON.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MonthlyAmountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MonthlyAmount>() {
    /**
     * Position in this list is the index selectName returns, matched by the when branches below;
     * for example, a type_title key yields 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("monthly_amount", "sku", "months", "type", "type_title")

    private val monthlyAmountAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "monthlyAmount")
    private val skuAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sku")
    private val monthsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "months")
    /**
     * typeAdapter is shared by type and typeTitle, since both are non-null strings.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): MonthlyAmount {
        reader.beginObject()
        var monthlyAmount: Double? = null
        var sku: String? = null
        var months: Int? = null
        var type: String? = null
        var typeTitle: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, separately from a key that never
                // appears, which is caught after endObject.
                0 -> monthlyAmount = monthlyAmountAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "monthlyAmount",
                    "monthly_amount",
                    reader,
                )
                1 -> sku = skuAdapter.fromJson(reader)
                2 -> months = monthsAdapter.fromJson(reader) ?: throw unexpectedNull("months", "months", reader)
                3 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                4 -> typeTitle = typeAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "typeTitle",
                    "type_title",
                    reader,
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If a key repeats, the last value read wins, because each branch just reassigns its
        // local.
        return MonthlyAmount(
            monthlyAmount = monthlyAmount ?: throw missingProperty(
                "monthlyAmount",
                "monthly_amount",
                reader,
            ),
            sku = sku,
            months = months ?: throw missingProperty("months", "months", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            typeTitle = typeTitle ?: throw missingProperty("typeTitle", "type_title", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MonthlyAmount?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("monthly_amount")
        monthlyAmountAdapter.toJson(writer, value.monthlyAmount)
        writer.name("sku")
        skuAdapter.toJson(writer, value.sku)
        writer.name("months")
        monthsAdapter.toJson(writer, value.months)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("type_title")
        typeAdapter.toJson(writer, value.typeTitle)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("MonthlyAmount").append(')')
        }
}
