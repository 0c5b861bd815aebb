/*
 * Turns MarketingUnits into a two-key JSON object and back, with a list adapter for giftcards and
 * a String adapter for promocode, both taken from Moshi when this adapter is built. fromJson reads
 * the keys in any order, skips others, and passes null for any key it never saw. toJson always
 * writes giftcards first and then promocode.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class MarketingUnitsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingUnits>() {
    private val options: JsonReader.Options = JsonReader.Options.of("giftcards", "promocode")

    /**
     * Built for List<String> through a parameterized type so the element type is kept.
     */
    private val giftcardsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "giftcards"
    )

    private val promocodeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "promocode"
    )

    override fun fromJson(reader: JsonReader): MarketingUnits {
        var giftcards: List<String>? = null
        var promocode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // Indexes 0 and 1 follow the options order; a repeated key replaces the earlier
                // value.
                0 -> giftcards = giftcardsAdapter.fromJson(reader)

                1 -> promocode = promocodeAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // A missing key and a JSON null both arrive here as null.
        return MarketingUnits(
            giftcards = giftcards,
            promocode = promocode,
        )
    }

    /**
     * A null MarketingUnits is rejected; wrapping with nullSafe() lets a caller write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MarketingUnits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("giftcards")
        giftcardsAdapter.toJson(writer, value.giftcards)

        writer.name("promocode")
        promocodeAdapter.toJson(writer, value.promocode)

        writer.endObject()
    }

    /**
     * Returns the same kind of text the other adapters build with a sized StringBuilder.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(MarketingUnits)"
    }
}
