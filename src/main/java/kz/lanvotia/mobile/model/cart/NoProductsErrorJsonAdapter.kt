/*
 * A Moshi adapter for NoProductsError that hands the nested Error and the Stock list to adapters
 * obtained from Moshi. The constructor parameters have no default values, so fromJson needs no
 * presence mask or reflected constructor. Absent keys simply leave their local at null, and the
 * primary constructor is always called directly.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class NoProductsErrorJsonAdapter(moshi: Moshi) : JsonAdapter<NoProductsError>() {
    private val options: JsonReader.Options
    private val nullableErrorAdapter: JsonAdapter<NoProductsError.Error?>
    private val nullableListOfStockAdapter: JsonAdapter<List<NoProductsError.Stock>?>

    init {
        // Index 0 maps to error and index 1 to stock in the when branches below.
        options = JsonReader.Options.of("error", "stock")
        val emptySet = emptySet<Annotation>()
        nullableErrorAdapter = moshi.adapter(NoProductsError.Error::class.java, emptySet, "error")
        nullableListOfStockAdapter = moshi.adapter<List<NoProductsError.Stock>?>(Types.newParameterizedType(List::class.java, NoProductsError.Stock::class.java), emptySet,
                "stock")
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "NoProductsError" + ")")

    override fun fromJson(reader: JsonReader): NoProductsError {
        // Both start null, which is what the constructor receives when a key is missing or
        // explicitly null; a repeated key keeps its last value.
        var error: NoProductsError.Error? = null
        var stock: List<NoProductsError.Stock>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> error = nullableErrorAdapter.fromJson(reader)
                1 -> stock = nullableListOfStockAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NoProductsError(
            error = error,
            stock = stock
        )
    }

    override fun toJson(writer: JsonWriter, value: NoProductsError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in a fixed order, with nulls handled by the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("error")
        nullableErrorAdapter.toJson(writer, value.error)
        writer.name("stock")
        nullableListOfStockAdapter.toJson(writer, value.stock)
        writer.endObject()
    }
}
