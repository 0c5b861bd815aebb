/*
 * Maps the JSON keys "amount" and "percentage" to DiscountResponse and back. Both fields use
 * adapters for the boxed Java types, so a JSON null is accepted and kept as a Kotlin null instead
 * of failing.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class DiscountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "percentage")
    /**
     * javaObjectType selects java.lang.Integer rather than the primitive int, and that is what
     * lets this adapter return null.
     */
    private val amountAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")
    private val percentageAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "percentage")


    override fun fromJson(reader: JsonReader): DiscountResponse {
        var amount: Int? = null
        var percentage: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> amount = this.amountAdapter.fromJson(reader)
                1 -> percentage = this.percentageAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names give -1 and are skipped with their values, so an object with
                    // only unknown keys yields both fields null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DiscountResponse(amount, percentage)
    }

    override fun toJson(writer: JsonWriter, value_: DiscountResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are written every time, and whether a null value actually appears depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("amount")
        this.amountAdapter.toJson(writer, value_.amount)
        writer.name("percentage")
        this.percentageAdapter.toJson(writer, value_.percentage)
        writer.endObject()
    }

    override fun toString(): String {
        @Suppress("UNCHECKED_CAST")
        return "GeneratedJsonAdapter(" + "DiscountResponse" + ")"
    }
}
