/*
 * Converts LoanConditionsResponse to and from a JSON object with one loanConditions key. The list
 * adapter is requested for List<LoanCondition>, so each element passes through the adapter Moshi
 * resolves for LoanCondition. fromJson keeps that one key and skips all others, and toJson writes
 * only that key.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

class LoanConditionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoanConditionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("loanConditions")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List::class.java would lose
     * to erasure.
     */
    private val listAdapter: JsonAdapter<List<LoanCondition>?> = moshi.adapter<List<LoanCondition>?>(Types.newParameterizedType(List::class.java, LoanCondition::class.java), emptySet(), "loanConditions")

    override fun fromJson(reader: JsonReader): LoanConditionsResponse {
        var loanConditions: List<LoanCondition>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here leaves loanConditions null, while an empty array gives an empty
                // list.
                0 -> loanConditions = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoanConditionsResponse(
                loanConditions = loanConditions
        )
    }

    override fun toJson(writer: JsonWriter, value: LoanConditionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("loanConditions")
        listAdapter.toJson(writer, value.loanConditions)
        writer.endObject()
    }

    /**
     * Capacity 44 is 21 for the prefix, 22 for "LoanConditionsResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("LoanConditionsResponse").append(')')
        }
}
