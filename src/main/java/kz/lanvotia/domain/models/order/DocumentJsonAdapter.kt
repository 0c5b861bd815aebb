/*
 * Converts Document values to and from a JSON object whose four snake_case keys each hold a
 * string. The options table fixes which key maps to which index. fromJson walks the object and
 * matches each name against that table, and toJson writes the same four keys back in a fixed order
 * through one shared String adapter.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class DocumentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Document>() {
    /**
     * Capacity 30 is the label's exact length: 21 characters of prefix plus 9 for the type name
     * and closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("Document)")
    }

    /**
     * Positions in this list are the indexes selectName returns, so the when branches in fromJson
     * must follow the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("expire_date", "issue_date", "issued_organization", "number")

    /**
     * One adapter serves all four String properties; the name passed is just the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "expireDate",
    )

    override fun toJson(writer: JsonWriter, value: Document?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expire_date")
        stringAdapter.toJson(writer, value.expireDate)
        writer.name("issue_date")
        stringAdapter.toJson(writer, value.issueDate)
        writer.name("issued_organization")
        stringAdapter.toJson(writer, value.issuedOrganization)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Document {
        var expireDate: String? = null

        var issueDate: String? = null

        var issuedOrganization: String? = null

        var number: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> expireDate = stringAdapter.fromJson(reader)
                1 -> issueDate = stringAdapter.fromJson(reader)
                2 -> issuedOrganization = stringAdapter.fromJson(reader)
                3 -> number = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Document(
            expireDate = expireDate,
            issueDate = issueDate,
            issuedOrganization = issuedOrganization,
            number = number,
        )
    }
}
