/*
 * Reads and writes Device as a JSON object with the string fields id and os. fromJson accepts the
 * two fields in any order, skips unknown names, and throws if either field is null or absent.
 * toJson always writes id first, then os.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class DeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Device>() {
    /**
     * The index order matters: selectName returns 0 for id and 1 for os, and the when branches
     * below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "os")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Device {
        var id: String? = null
        var os: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name returns -1, and both the name and its value are skipped, so extra
            // fields are ignored; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "os", "os", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, after the whole object has been read; for example,
        // {"id":"a"} fails on os.
        return Device(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            os = os ?: throw Util.missingProperty("os", "os", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Device?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("os")
        stringAdapter.toJson(writer, value.os)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Device)"
}
