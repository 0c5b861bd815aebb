/*
 * Converts BankStatementResponse to and from JSON, sharing one nullable String adapter across all
 * three fields. The order of the options maps message, filename and fileEncoded to the branch
 * indexes 0, 1 and 2. No field is required, so any key that is missing or null stays null in the
 * result.
 */
package kz.lanvotia.broker.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BankStatementResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BankStatementResponse>() {

    /**
     * The JSON key filename feeds the property statementFileName; the position in this list, not
     * the name, picks the branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "filename",
        "fileEncoded"
    )

    /**
     * Looked up once with the label message, but reused for all three String fields because they
     * share the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * 43 equals the length of GeneratedJsonAdapter(BankStatementResponse): 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("BankStatementResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): BankStatementResponse {
        var message: String? = null
        var statementFileName: String? = null
        var fileEncoded: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one.
                0 -> message = stringAdapter.fromJson(reader)
                1 -> statementFileName = stringAdapter.fromJson(reader)
                2 -> fileEncoded = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BankStatementResponse(
            message = message,
            statementFileName = statementFileName,
            fileEncoded = fileEncoded
        )
    }

    override fun toJson(writer: JsonWriter, value: BankStatementResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        // Written under filename to match the read side, so a round trip keeps statementFileName.
        writer.name("filename")
        stringAdapter.toJson(writer, value.statementFileName)
        writer.name("fileEncoded")
        stringAdapter.toJson(writer, value.fileEncoded)
        writer.endObject()
    }
}
