/*
 * Converts GetNotesResponse to and from JSON for Moshi by reading and writing its two keys
 * directly. The name options, the Int adapter and the list-of-Note adapter are built once from the
 * supplied Moshi and reused for every read and write. Reading fills local nullable slots, skips
 * unknown keys and then requires that both keys were present and non-null. Writing emits both keys
 * in a fixed order.
 */
package kz.lanvotia.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.model.notificationcenter.Note
import com.squareup.moshi.internal.Util

class GetNotesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetNotesResponse>() {

    /**
     * The index order here matches the when branches in fromJson: 0 is count, 1 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "count",
        )

    /**
     * A parameterized type is needed so that Moshi resolves the adapter for Note elements rather
     * than for a raw List.
     */
    private val dataAdapter: JsonAdapter<List<Note>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Note::class.java,
            ),
            emptySet(),
            "data",
        )

    /**
     * Capacity 38 is exactly the length of the built text.
     */
    override fun toString(): String =
        buildString(capacity = 38) {
            append("GeneratedJsonAdapter")
            append('(')
            append("GetNotesResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GetNotesResponse {

        var count: Int? = null
        var data: List<Note>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws at once instead of leaving the slot
                // empty.
                0 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)

                1 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)

                -1 -> {
                    // Unrecognised keys, such as an extra id field, are consumed with their values
                    // so that parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checked after endObject, so a key absent from the whole object is reported. A duplicate
        // key just keeps its last value.
        if (count == null) {
            throw Util.missingProperty("count", "count", reader)
        }

        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }

        return GetNotesResponse(
            count = count,
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNotesResponse?) {

        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
