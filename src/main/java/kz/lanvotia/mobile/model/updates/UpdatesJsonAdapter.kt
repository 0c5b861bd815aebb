/*
 * Converts the Updates wrapper to and from a JSON object that has a single "updates" key. Its list
 * is read and written by a list adapter taken from Moshi. A null or absent "updates" value
 * produces a null list and does not fail the read. Writing always emits the key, even when the
 * list is null.
 */
package kz.lanvotia.mobile.model.updates

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class UpdatesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Updates>() {
    val options: JsonReader.Options = JsonReader.Options.of("updates")

    /**
     * Asks Moshi for a List<UpdateInfo> adapter, which looks up the element adapter for
     * UpdateInfo.
     */
    val updatesAdapter: JsonAdapter<List<UpdateInfo>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, UpdateInfo::class.java), emptySet(), "updates")

    override fun fromJson(reader: JsonReader): Updates {
        reader.beginObject()

        // Stays null if the key never appears. A repeated key keeps the last list read.
        var updates: List<UpdateInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    updates = updatesAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Updates(
            updates = updates,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Updates?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updates")
        updatesAdapter.toJson(writer, value_.updates)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("Updates").append(')')
        }
}
