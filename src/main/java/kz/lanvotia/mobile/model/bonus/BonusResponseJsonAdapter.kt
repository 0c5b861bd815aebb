/*
 * Converts BonusResponse to and from JSON for Moshi, handing the nested object to the Bonus
 * adapter taken from the Moshi instance. Its single property has no default, so fromJson always
 * calls the constructor directly.
 */
package kz.lanvotia.mobile.model.bonus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BonusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BonusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bonus")

    private val bonusAdapter: JsonAdapter<Bonus?> =
        moshi.adapter(Bonus::class.java, setOf<Annotation>(), "bonus")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("BonusResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): BonusResponse {
        var bonus: Bonus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than bonus give -1 and are skipped; if bonus is absent or null, the
            // response holds a null bonus.
            when (reader.selectName(options)) {
                0 -> {
                    bonus = bonusAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BonusResponse(
            bonus = bonus,
        )
    }

    override fun toJson(writer: JsonWriter, value: BonusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bonus")
        // The bonus key is written even when it is null, and the writer's serializeNulls setting
        // decides if it is emitted.
        bonusAdapter.toJson(writer, value.bonus)
        writer.endObject()
    }
}
