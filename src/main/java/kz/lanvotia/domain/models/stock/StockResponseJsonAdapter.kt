/*
 * Reads and writes StockResponse with Moshi, parsing its single promotions key through a list
 * adapter for Stock elements. Unknown keys are skipped, and the list must be present and non-null
 * or parsing throws.
 */
package kz.lanvotia.domain.models.stock

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StockResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StockResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("promotions")

    /**
     * MutableList parameterized with Stock gives Moshi a List<Stock> type, so each element is
     * parsed by the Stock adapter.
     */
    private val listOfStockAdapter: JsonAdapter<List<Stock>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Stock::class.java),
            emptySet(), "promotions")

    override fun fromJson(reader: JsonReader): StockResponse {
        var promotions: List<Stock>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for promotions throws here, which is a separate case from
                // the key being absent.
                0 -> promotions = listOfStockAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("promotions", "promotions", reader)
            }
        }
        reader.endObject()

        // If the key never appeared, promotions is still null and a missing-property error is
        // thrown; an empty array gives an empty list.
        return StockResponse(
            promotions = promotions ?: throw Util.missingProperty("promotions", "promotions",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StockResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotions")
        listOfStockAdapter.toJson(writer, value_.promotions)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(35).apply { append("GeneratedJsonAdapter(StockResponse)") }.toString()
    }
}
