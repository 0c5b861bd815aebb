/*
 * Reads and writes SyraRenLoanResponse as a JSON object with the single key loan. Its value is
 * handed to the adapter Moshi resolves for SyraRenLoan, which is SyraRenLoanJsonAdapter.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SyraRenLoanResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyraRenLoanResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("loan")
    val loanAdapter: JsonAdapter<SyraRenLoan?> = moshi.adapter(SyraRenLoan::class.java,
        emptySet(), "loan")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SyraRenLoanResponse").append(')')
    }
    override fun fromJson(reader: JsonReader): SyraRenLoanResponse {
        var loan: SyraRenLoan? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every other key is skipped by the -1 branch, so nothing besides loan is filled
                // from JSON here. A missing or null loan yields a response whose loan is null.
                0 -> loan = loanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SyraRenLoanResponse(loan)
    }

    override fun toJson(writer: JsonWriter, value_: SyraRenLoanResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loan")
        // Only loan is written, so JSON produced here carries no other response keys.
        loanAdapter.toJson(writer, value_.loan)
        writer.endObject()
    }
}
