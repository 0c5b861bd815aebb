/*
 * Converts one Credit JSON object, holding a required integer month and a nullable products list,
 * to LoanCalculator.Credit and back. fromJson keeps month as Int? so it can tell a key that never
 * appeared from one that was read. It rejects a month that is absent and also one that is an
 * explicit null. Products go through a list adapter built for Product elements.
 */
package kz.lanvotia.mobile.model.checkout.credit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoanCalculator_CreditJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoanCalculator.Credit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("month", "products")

    /**
     * Uses the primitive int type to match Credit's non-null month.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType,
            emptySet(),
            "month",
        )

    private val productsAdapter: JsonAdapter<List<LoanCalculator.Credit.Product>?> =
        moshi.adapter<List<LoanCalculator.Credit.Product>?>(
            Types.newParameterizedType(
                List::class.java,
                LoanCalculator.Credit.Product::class.java,
            ),
            emptySet(),
            "products",
        )

    override fun fromJson(reader: JsonReader): LoanCalculator.Credit {
        var month: Int? = null
        var products: List<LoanCalculator.Credit.Product>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unknown key is skipped with its value.
                    reader.skipValue()
                }

                // An explicit null for month is reported through Util.unexpectedNull, which names
                // the field and the reader's position.
                0 ->
                    month =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "month",
                                "month",
                                reader,
                            )

                1 -> products = productsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If no month key appeared, the exception from Util.missingProperty is thrown. products
        // may stay null.
        return LoanCalculator.Credit(
            month = month
                ?: throw Util.missingProperty(
                    "month",
                    "month",
                    reader,
                ),
            products = products,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LoanCalculator.Credit?,
    ) {
        if (value == null) {
            // Only non-null values are accepted; wrap the adapter with nullSafe() to write a null
            // Credit.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("month")
        intAdapter.toJson(writer, value.month)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 for "GeneratedJsonAdapter(", 21 for "LoanCalculator.Credit" and 1 for ")".
     */
    override fun toString(): String =
        StringBuilder(43).run {
            append("GeneratedJsonAdapter(").append("LoanCalculator.Credit").append(')')
            toString()
        }
}
