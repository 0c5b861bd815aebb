/*
 * Maps XBonusResponse to and from a JSON object with "amount" and "percentage" keys. Each key is
 * read through a boxed-type adapter, so both a JSON null and an absent key end up as Kotlin null.
 * Parsing accepts the keys in any order and ignores unknown ones. Writing emits both keys every
 * time.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class XBonusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<XBonusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "percentage")

    /**
     * The boxed Int lets amount hold null; a fractional JSON number such as 1.5 is rejected by
     * Moshi's int adapter rather than truncated.
     */
    private val amountAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "amount"
    )

    private val percentageAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "percentage"
    )

    override fun fromJson(reader: JsonReader): XBonusResponse {
        var amount: Int? = null
        var percentage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each value is parsed from the reader's current position, so selectName must
                // already have consumed the name.
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> percentage = percentageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return XBonusResponse(amount, percentage)
    }

    override fun toJson(writer: JsonWriter, value_: XBonusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("percentage")
        percentageAdapter.toJson(writer, value_.percentage)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("XBonusResponse").append(')')
    }
}
