/*
 * Reads and writes GetConfigsResponse as a JSON object with one required key "lists", handing the
 * nested value to Moshi's Lists adapter. No bitmask is kept, because lists has no fallback. A
 * missing or null lists fails the read.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetConfigsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetConfigsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lists")
    private val listsAdapter: JsonAdapter<Lists> = moshi.adapter(Lists::class.java, emptySet(), "lists")
    override fun fromJson(reader: JsonReader): GetConfigsResponse {
        reader.beginObject()
        var lists: Lists? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lists = listsAdapter.fromJson(reader)
                    // An explicit "lists": null is rejected here at the key. An absent key is
                    // caught after the loop instead, so the two cases give distinct errors.
                    if (lists == null) {
                        throw Util.unexpectedNull("lists", "lists", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned, so
                    // {"x":[1],"lists":{...}} still reaches lists.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetConfigsResponse(
            lists = lists ?: throw Util.missingProperty("lists", "lists", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetConfigsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only lists is written; no other property of the response is emitted.
        writer.beginObject()
        writer.name("lists")
        listsAdapter.toJson(writer, value.lists)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetConfigsResponse").append(')')
    }
}
