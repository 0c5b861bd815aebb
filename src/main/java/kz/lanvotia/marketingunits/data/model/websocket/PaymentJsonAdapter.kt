/*
 * Maps Payment to and from a JSON object whose only known key is methods, which holds an array of
 * strings. The list adapter is built from a parameterized List<String> type. Every other key is
 * skipped, and if methods never appears the result has methods set to null.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {

    private val options = Options.of("methods")
    /**
     * MutableList::class.java is java.util.List, so newParameterizedType yields List<String> and
     * Moshi supplies its collection adapter for that type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "methods"
    )

    override fun fromJson(reader: JsonReader): Payment {
        reader.beginObject()

        var methods: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    methods = listOfStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Payment(methods = methods)
    }

    override fun toJson(writer: JsonWriter, value: Payment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("methods")
        // With the writer's serializeNulls off, which is Moshi's default, a null methods drops
        // both the name and the value from the output.
        listOfStringAdapter.toJson(writer, value.methods)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payment").append(')')
    }
}
