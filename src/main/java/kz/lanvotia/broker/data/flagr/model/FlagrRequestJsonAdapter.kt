/*
 * Converts FlagrRequest to and from a JSON object with the keys entityID and flagID, delegating
 * each value to a Moshi String or int adapter. Reading walks the object's names once and matches
 * them against a prebuilt options table. It skips unknown keys and requires both fields to be
 * present and non-null. Writing emits both keys in a fixed order.
 */
package kz.lanvotia.broker.data.flagr.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FlagrRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FlagrRequest>() {

    /**
     * Positions in this list drive the when branches in fromJson, with 0 for entityID and 1 for
     * flagID, so the order must stay in step with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "entityID",
        "flagID"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sessionId"
    )

    /**
     * Looked up for the primitive int type; any null it yields is still turned into unexpectedNull
     * at read time.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "flagId"
    )

    /**
     * The capacity of 34 is the exact length of the built text: 21 for GeneratedJsonAdapter(, 12
     * for FlagrRequest and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("FlagrRequest")
        append(')')
    }

    /**
     * Both locals start null so that keys never seen can be detected after the loop; if a key
     * appears twice, its last value wins.
     */
    override fun fromJson(reader: JsonReader): FlagrRequest {
        var sessionId: String? = null
        var flagId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names not in options, and both the name and its
                    // value must be consumed so the reader lands on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                // An entityID that is present but null fails at once, and the error names both the
                // Kotlin property and the JSON key; this is a different error from the missing-key
                // one raised after the loop.
                0 -> sessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "sessionId",
                        "entityID",
                        reader
                    )
                1 -> flagId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "flagId",
                        "flagID",
                        reader
                    )
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which missingProperty reports; for
        // example {"flagID": 3} fails on sessionId.
        return FlagrRequest(
            sessionId = sessionId ?: throw Util.missingProperty(
                "sessionId", "entityID", reader
            ),
            flagId = flagId ?: throw Util.missingProperty(
                "flagId", "flagID", reader
            )
        )
    }

    /**
     * Null values are refused outright, so a caller that needs to write null must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: FlagrRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("entityID")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("flagID")
        intAdapter.toJson(writer, value.flagId)
        writer.endObject()
    }
}
