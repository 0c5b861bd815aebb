/*
 * Reads and writes BonusResponse as a JSON object with the one key "bonus". The value goes to an
 * XBonusResponse adapter taken from Moshi when this adapter is built.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BonusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BonusResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("bonus")
    private val bonusAdapter: JsonAdapter<XBonusResponse?> =
        moshi.adapter(XBonusResponse::class.java, emptySet(), "bonus")


    override fun fromJson(reader: JsonReader): BonusResponse {
        var bonus: XBonusResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Only "bonus" matches, at index 0, so input without it yields a BonusResponse
                // whose bonus is null.
                0 -> bonus = this.bonusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are consumed here together with their values, so extra JSON
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BonusResponse(bonus)
    }

    override fun toJson(writer: JsonWriter, value_: BonusResponse?) {
        // Passing null throws, so a caller that needs null output must use a null-safe wrapper of
        // this adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("bonus")
        this.bonusAdapter.toJson(writer, value_.bonus)
        writer.endObject()
    }

    override fun toString(): String {
        @Suppress("UNCHECKED_CAST")
        return "GeneratedJsonAdapter(" + "BonusResponse" + ")"
    }
}
