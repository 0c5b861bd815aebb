/*
 * Converts Documents to and from JSON objects by hand. fromJson walks the object's names, matches
 * each against options by index and routes every known value through one shared string adapter.
 * toJson writes the four keys back in a fixed order.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

class DocumentsJsonAdapter(moshi: Moshi) : JsonAdapter<Documents>() {
    /**
     * Index order here drives the when branches in fromJson, so reordering names without
     * renumbering the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expire_date", "issue_date",
        "issued_organization", "number")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expireDate")

    /**
     * Throws if the next token is not an object; absent keys leave their property null, and a
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Documents {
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
                    // The name must be consumed before its value can be skipped, so unknown keys
                    // are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Documents(
            expireDate = expireDate,
            issueDate = issueDate,
            issuedOrganization = issuedOrganization,
            number = number
        )
    }

    override fun toJson(writer: JsonWriter, value: Documents?) {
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

    /**
     * Capacity 31 is the exact result length: 21 for the prefix, 9 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Documents")
        append(')')
    }
}
