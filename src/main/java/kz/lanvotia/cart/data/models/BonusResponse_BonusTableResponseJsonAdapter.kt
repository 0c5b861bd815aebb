/*
 * Converts between JSON and BonusTableResponse, which wraps just the bonusTableRows array.
 * fromJson reads that key through a list adapter, which hands each element to the row adapter, and
 * skips every other key. toJson writes the same single key back. No property has a default value,
 * so construction needs no mask or reflection.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * Generated JSON adapter for [BonusResponse.BonusTableResponse].
 *
 * @see BonusResponse.BonusTableResponse
 */
public class BonusResponse_BonusTableResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<BonusResponse.BonusTableResponse>() {
    /**
     * The capacity is 21 for the prefix, plus 32 for the dotted type name, plus 1 for the
     * parenthesis, which gives 54.
     */
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("BonusResponse.BonusTableResponse").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("bonusTableRows")

    /**
     * The parameterized List type lets Moshi compose a list adapter that delegates each element to
     * the BonusTableRowResponse adapter.
     */
    private val listAdapter: JsonAdapter<List<BonusResponse.BonusTableResponse.BonusTableRowResponse>?> =
            moshi.adapter<List<BonusResponse.BonusTableResponse.BonusTableRowResponse>?>(Types.newParameterizedType(List::class.java, BonusResponse.BonusTableResponse.BonusTableRowResponse::class.java), emptySet(), "bonusTableRows")

    public override fun fromJson(reader: JsonReader): BonusResponse.BonusTableResponse {
        var bonusTableRows: List<BonusResponse.BonusTableResponse.BonusTableRowResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list, while a missing key leaves bonusTableRows
                // null; callers should handle both.
                0 -> bonusTableRows = listAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With one nullable property and no defaults, the plain constructor always applies.
        return BonusResponse.BonusTableResponse(
            bonusTableRows = bonusTableRows
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BonusResponse.BonusTableResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bonusTableRows")
        // The whole list is written through the composed adapter, each row in order, so the rows
        // keep their sequence on output.
        listAdapter.toJson(writer, value_.bonusTableRows)
        writer.endObject()
    }
}
