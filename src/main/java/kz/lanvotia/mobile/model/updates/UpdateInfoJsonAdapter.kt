/*
 * Converts UpdateInfo to and from a JSON object that has the keys "version" and "updatePriority".
 * Reading walks the object one name at a time, stores each known value in a local nullable, and
 * skips unknown names. It builds the result only after the closing brace, so a key that is missing
 * or null fails the read. Writing always emits both keys in a fixed order.
 */
package kz.lanvotia.mobile.model.updates

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UpdateInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateInfo>() {
    /**
     * Each name's index here is the branch number returned by selectName below, so "version" is 0
     * and "updatePriority" is 1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("version", "updatePriority")

    /**
     * Both fields are Ints, so one primitive Int adapter serves both of them.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "version")

    override fun fromJson(reader: JsonReader): UpdateInfo {
        reader.beginObject()

        // These stay null until their key is read, which is how an absent key is told apart from
        // the value 0. If a key appears twice, the later value wins.
        var version: Int? = null
        var updatePriority: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    version = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "version",
                            "version",
                            reader,
                        )

                1 ->
                    updatePriority = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "updatePriority",
                            "updatePriority",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the result is built, so a missing property is reported
        // only after the whole object has been read.
        reader.endObject()
        return UpdateInfo(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            updatePriority = updatePriority ?: throw Util.missingProperty("updatePriority", "updatePriority", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpdateInfo?,
    ) {
        // A null top-level value is refused here and not written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)

        writer.name("updatePriority")
        intAdapter.toJson(writer, value_.updatePriority)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("UpdateInfo").append(')')
        }
}
