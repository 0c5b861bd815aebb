/*
 * Converts ServerErrorBody to and from a JSON object keyed status, code and message. Names are
 * matched once against the options table; the two text fields share one String adapter while code
 * goes through a separate Int adapter, and toJson emits the keys in the same order.
 */
package kz.lanvotia.base.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kotlin.collections.emptySet

public class ServerErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ServerErrorBody>() {
    /**
     * Indexes 0, 1 and 2 here are what selectName returns and must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "code", "message")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "status")

    /**
     * The boxed Integer type lets a JSON null or a missing key leave code null instead of failing;
     * a number that is not an exact Int, such as 4.5, makes reading fail.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "code")

    public override fun fromJson(reader: JsonReader): ServerErrorBody {
        var status: String? = null
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                1 -> code = integerAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no validation, an object such as {"code":500} gives a body whose status and message
        // are null.
        return ServerErrorBody(
            status = status,
            code = code,
            message = message
        )
    }

    public override fun toJson(writer: JsonWriter, value: ServerErrorBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(").append("ServerErrorBody").append(')') }
    }
}
