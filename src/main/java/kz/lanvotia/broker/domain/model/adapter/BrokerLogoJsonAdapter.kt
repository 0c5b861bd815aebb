/*
 * Converts BrokerLogo to and from a JSON object with the keys logo, title and code, each a
 * required non-null string. fromJson walks the object key by key and keeps each recognised value
 * in a local variable. It builds the BrokerLogo only after endObject, so the order of keys in the
 * input does not matter. toJson always writes the three keys in a fixed order, using one shared
 * string adapter for all of them.
 */
package kz.lanvotia.broker.domain.model.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class BrokerLogoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrokerLogo>() {
    /**
     * selectName returns the index of the matched name, so this order must match the 0, 1 and 2
     * branches in fromJson. Reordering the names without reordering the branches would swap
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logo", "title", "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "logo"
    )


    override fun fromJson(reader: JsonReader): BrokerLogo? {
        reader.beginObject()
        var logo: String? = null
        var title: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with an error naming the key. A repeated key
                // simply overwrites the earlier value.
                0 -> logo =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "logo",
                            "logo", reader
                        )
                1 -> title =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title",
                            "title", reader
                        )
                2 -> code =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "code",
                            "code", reader
                        )
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and ends in a missing-property error.
        // For example, {"logo":"a","title":"b"} fails on code.
        @Suppress("UNCHECKED_CAST") return BrokerLogo(
            logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader
            ),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BrokerLogo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BrokerLogo").append(')')
    }
}
