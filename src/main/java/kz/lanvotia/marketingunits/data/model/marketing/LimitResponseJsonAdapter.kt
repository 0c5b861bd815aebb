/*
 * Converts LimitResponse to and from a JSON object with the keys "amount" and "percentage", both
 * optional. Reading fills two nullable locals from the matching keys and skips the rest. Writing
 * emits both keys in a fixed order.
 */
package kz.lanvotia.marketingunits.data.model.marketing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class LimitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LimitResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "percentage")

    /**
     * The boxed Integer type makes a JSON null map to a Kotlin null instead of failing.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "percentage")

    override fun fromJson(reader: JsonReader): LimitResponse {
        var amount: Int? = null
        var percentage: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Non-integer numbers such as 2.5 are rejected by the Integer adapter, not
                // truncated.
                0 -> amount = intAdapter.fromJson(reader)
                1 -> percentage = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LimitResponse(amount = amount, percentage = percentage)
    }

    override fun toJson(writer: JsonWriter, value: LimitResponse?) {
        // Writing a null LimitResponse throws; only its fields may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // With serializeNulls off on the writer, a null amount drops this name from the output.
        writer.name("amount")
        intAdapter.toJson(writer, value.amount)
        writer.name("percentage")
        booleanAdapter.toJson(writer, value.percentage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LimitResponse)"
}
