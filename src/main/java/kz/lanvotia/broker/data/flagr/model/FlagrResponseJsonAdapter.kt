/*
 * Reads and writes FlagrResponse as a JSON object with the keys flagKey and variantID. Unlike the
 * request adapter, it has no missing or null checks: both locals start null and are passed
 * straight to the constructor. Unknown keys are skipped, and writing puts out the two names in a
 * fixed order.
 */
package kz.lanvotia.broker.data.flagr.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class FlagrResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FlagrResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "flagKey",
        "variantID"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "flagKey"
    )

    /**
     * The boxed Integer type lets this adapter's result be null, matching the nullable variantId.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "variantId"
    )

    /**
     * 35 is the exact length of GeneratedJsonAdapter(FlagrResponse): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("FlagrResponse")
        append(')')
    }

    /**
     * A value that is absent or null leaves its field null; for example {"flagKey":"x"} gives
     * variantId = null.
     */
    override fun fromJson(reader: JsonReader): FlagrResponse {
        var flagKey: String? = null
        var variantId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised names, such as extra response fields, are consumed together
                    // with their values so the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> flagKey = stringAdapter.fromJson(reader)
                1 -> variantId = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FlagrResponse(
            flagKey = flagKey,
            variantId = variantId
        )
    }

    override fun toJson(writer: JsonWriter, value: FlagrResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("flagKey")
        stringAdapter.toJson(writer, value.flagKey)
        writer.name("variantID")
        integerAdapter.toJson(writer, value.variantId)
        writer.endObject()
    }
}
