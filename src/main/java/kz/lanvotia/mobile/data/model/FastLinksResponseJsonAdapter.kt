/*
 * Converts FastLinksResponse to and from a JSON object with the keys fast_links and count. It
 * tracks no presence mask and always calls the constructor directly, because neither parameter has
 * a default. A missing or null key yields null, and unknown keys are skipped.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class FastLinksResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FastLinksResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fast_links", "count")

    /**
     * The element type is given through Types.newParameterizedType so Moshi can look up the
     * FastLinkResponse adapter for each entry.
     */
    private val fastLinksAdapter: JsonAdapter<List<FastLinksResponse.FastLinkResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FastLinksResponse.FastLinkResponse::class.java),
        emptySet(), "fastLinks"
    )
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "count"
    )

    override fun fromJson(reader: JsonReader): FastLinksResponse {
        var fastLinks: List<FastLinksResponse.FastLinkResponse>? = null
        var count: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value. No key is required, so {} produces
                // an object with both fields null.
                0 -> fastLinks = fastLinksAdapter.fromJson(reader)

                1 -> count = countAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return FastLinksResponse(
            fastLinks,
            count
        )
    }

    override fun toJson(writer: JsonWriter, value: FastLinksResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call, even when their values are null.
        writer.beginObject()
        writer.name("fast_links")
        fastLinksAdapter.toJson(writer, value.fastLinks)
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact label length: 21 characters for the prefix, 17 for FastLinksResponse and
        // 1 for the parenthesis.
        return StringBuilder(39)
            .append("GeneratedJsonAdapter(")
            .append("FastLinksResponse")
            .append(')')
            .toString()
    }

}
