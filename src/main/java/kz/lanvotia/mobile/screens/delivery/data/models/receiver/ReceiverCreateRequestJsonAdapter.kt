/*
 * Converts ReceiverCreateRequest to and from a JSON object with keys "firstname" and "phone".
 * Reading walks the object once, matching each name against the options table and holding values
 * in locals. The request is built only after the closing brace, so the keys may come in any order.
 * Both keys are required and must be non-null when read, and writing always emits both in a fixed
 * order.
 */
package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ReceiverCreateRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiverCreateRequest>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is "firstname" and 1 is
     * "phone".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstname", "phone")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): ReceiverCreateRequest {
        var firstName: String? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, and a repeated key overwrites the earlier value.
                0 -> firstName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName", "firstname", reader
                    )
                1 -> phone =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phone", "phone", reader
                    )
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value are skipped to keep the reader aligned; an extra "id" key, for
                    // example, is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys can only be detected here, after the object ends; a null local means its
        // key never appeared.
        return ReceiverCreateRequest(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstname", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReceiverCreateRequest?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ReceiverCreateRequest").append(')')
    }
}
