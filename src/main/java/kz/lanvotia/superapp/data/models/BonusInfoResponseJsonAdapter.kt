/*
 * Converts BonusInfoResponse to and from JSON, mapping the single "bonus_accessible" key to a
 * nullable Double. Reading skips any other key and leaves the value null when the key is absent or
 * null; writing rejects a null object and emits the one key.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BonusInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BonusInfoResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("bonus_accessible")

    /**
     * The boxed Double type lets a JSON null decode to null instead of throwing.
     */
    private val bonusAccessibleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "bonusAccessible")

    override fun fromJson(reader: JsonReader): BonusInfoResponse {
        var bonusAccessible: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bonusAccessible = bonusAccessibleAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so a reader inside an enclosing object or array can go on to
        // the next token.
        reader.endObject()
        return BonusInfoResponse(bonusAccessible)
    }

    override fun toJson(writer: JsonWriter, value: BonusInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bonus_accessible")
        bonusAccessibleAdapter.toJson(writer, value.bonusAccessible)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BonusInfoResponse)"
    }
}
