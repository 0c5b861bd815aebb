/*
 * Converts BrokerOnlineOrder.Statements to and from a JSON object with three optional string
 * fields: bic, statementFilename and statement. Reading matches each name against a fixed option
 * list and keeps the values in locals. It builds the object only after the closing brace. Writing
 * emits all three names in a fixed order, whatever their values. One nullable string adapter
 * serves every field.
 */
package kz.lanvotia.mobile.broker.model.online

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BrokerOnlineOrder_StatementsJsonAdapter(moshi: Moshi) :
        JsonAdapter<BrokerOnlineOrder.Statements>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "bic",
            "statementFilename",
            "statement"
            )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "bic")

    override fun toString(): String = "GeneratedJsonAdapter(BrokerOnlineOrder.Statements)"

    /**
     * A name that never appears leaves its field null. A name that appears twice keeps the value
     * read last, because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): BrokerOnlineOrder.Statements {
        var bic: String? = null
        var statementFilename: String? = null
        var statement: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bic = stringAdapter.fromJson(reader)
                1 -> statementFilename = stringAdapter.fromJson(reader)
                2 -> statement = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be skipped as well, or the next pass of the loop would read
                    // it where a name is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrokerOnlineOrder.Statements(
                bic = bic,
                statementFilename = statementFilename,
                statement = statement
                )
    }

    override fun toJson(writer: JsonWriter, value_: BrokerOnlineOrder.Statements?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bic")
        stringAdapter.toJson(writer, value_.bic)
        writer.name("statementFilename")
        stringAdapter.toJson(writer, value_.statementFilename)
        writer.name("statement")
        stringAdapter.toJson(writer, value_.statement)
        writer.endObject()
    }
}
