/*
 * Serializes CreditLimitPushRequest to a one-key JSON object and parses it back, requiring
 * loan_limit to be both present and non-null. Reading skips every other key. A null value throws
 * unexpectedNull right away, while an absent key throws missingProperty after the object closes.
 */
package kz.lanvotia.broker.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreditLimitPushRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreditLimitPushRequest>() {

    /**
     * With a single option, selectName yields 0 for loan_limit and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loan_limit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "loanLimit"
    )

    /**
     * 44 is the length of GeneratedJsonAdapter(CreditLimitPushRequest): 21 + 22 + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("CreditLimitPushRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CreditLimitPushRequest {
        var loanLimit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> loanLimit = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "loanLimit",
                        "loan_limit",
                        reader
                    )
            }
        }
        reader.endObject()
        // For example, {} or {"other":1} reaches this point with loanLimit still null and fails
        // with missingProperty.
        return CreditLimitPushRequest(
            loanLimit = loanLimit ?: throw Util.missingProperty(
                "loanLimit", "loan_limit", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditLimitPushRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("loan_limit")
        stringAdapter.toJson(writer, value.loanLimit)
        writer.endObject()
    }
}
