/*
 * Converts Bonuses to and from a JSON object. fromJson walks the object's keys and maps each
 * through options to an index. It decodes amount with the shared nullable Int adapter and skips
 * any other key. toJson writes amount back through that same adapter.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

class BonusesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Bonuses>() {
    /**
     * selectName gives 0 for amount and -1 for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("amount")

    val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "amount",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Bonuses)"

    override fun fromJson(reader: JsonReader): Bonuses {
        reader.beginObject()

        // Stays null if the key is absent; if the key repeats, the last value wins.
        var amount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown field: skip both its name and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> amount = this.nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return Bonuses(
            amount = amount,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Bonuses?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        this.nullableIntAdapter.toJson(writer, value.amount)
        writer.endObject()
    }
}
