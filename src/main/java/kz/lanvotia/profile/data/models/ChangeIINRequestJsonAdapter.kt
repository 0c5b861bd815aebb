/*
 * Moshi adapter for ChangeIINRequest. Both fields are required and have no defaults, so no mask or
 * reflective constructor is needed. A key present with a JSON null fails right away while reading.
 * A key absent from the object fails after endObject, when the request is built. toJson writes
 * both keys in the order iin, token.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class ChangeIINRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeIINRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iin", "token")

    /**
     * A non-null String adapter shared by iin and token; it can still return null for a JSON null,
     * which the Elvis checks below turn into errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "iin")

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ChangeIINRequest").append(')') }

    public override fun fromJson(reader: JsonReader): ChangeIINRequest {
        var iin: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "iin" raises unexpectedNull, naming the property and the
                // JSON key.
                0 -> iin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iin", "iin",
                        reader)

                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty is thrown for that
        // field.
        return ChangeIINRequest(
            iin = iin ?: throw Util.missingProperty("iin", "iin", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChangeIINRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iin")
        stringAdapter.toJson(writer, value_.iin)

        writer.name("token")
        stringAdapter.toJson(writer, value_.token)

        writer.endObject()
    }
}
