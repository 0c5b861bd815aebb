/*
 * Reads and writes QueryRedirect as a JSON object with the optional string keys deep_link, query
 * and redirect_link. All three go through one string adapter, so each may be missing or null and
 * then ends up null; keys outside the list are skipped with skipName and skipValue. toJson emits
 * the three keys in a fixed order, and results of fromJson compare by value because QueryRedirect
 * is a data class.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QueryRedirectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QueryRedirect>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("deep_link", "query", "redirect_link")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deepLink")

    override fun fromJson(reader: JsonReader): QueryRedirect {
        reader.beginObject()
        var deepLink: String? = null
        var query: String? = null
        var redirectLink: String? = null

        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 for the names in options and -1 for anything else,
            // including keys that differ only in case.
            when (reader.selectName(options)) {
                0 -> deepLink = stringAdapter.fromJson(reader)
                1 -> query = stringAdapter.fromJson(reader)
                2 -> redirectLink = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return QueryRedirect(
            deepLink = deepLink,
            query = query,
            redirectLink = redirectLink,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: QueryRedirect?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("redirect_link")
        stringAdapter.toJson(writer, value.redirectLink)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("QueryRedirect").append(')')
        }
}
