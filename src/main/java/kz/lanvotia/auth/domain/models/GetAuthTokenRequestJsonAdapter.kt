/*
 * Maps GetAuthTokenRequest to a JSON object whose only key is project_id. It translates that key
 * to the projectId property in both directions and rejects a null or absent value.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class GetAuthTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAuthTokenRequest>() {
    /**
     * Options must list the JSON key rather than the Kotlin property name, because selectName
     * matches names exactly as they appear in the input.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("project_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "projectId")

    override fun fromJson(reader: JsonReader): GetAuthTokenRequest {
        var projectId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the property and the JSON key (projectId and
                // project_id), so a failure can be traced in either form.
                0 -> projectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "projectId", "project_id", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAuthTokenRequest(
            projectId = projectId ?: throw Util.missingProperty("projectId", "project_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetAuthTokenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes project_id rather than projectId, so the output reads back through fromJson.
        writer.name("project_id")
        stringAdapter.toJson(writer, value.projectId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetAuthTokenRequest)"
}
