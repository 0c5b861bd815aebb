/*
 * Converts Document to and from JSON objects with four string keys. fromJson fills locals by
 * option index, ignores unknown keys and builds the object directly. toJson writes the four keys
 * back in the same order. A single String adapter from Moshi handles all four fields.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class DocumentJsonAdapter(moshi: Moshi) : JsonAdapter<Document>() {
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Document").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("expire_date", "issue_date",
        "issued_organization", "number")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "expireDate")

    /**
     * Locals start as null, so any key absent from the input simply stays null in the result. This
     * is why no constructor bitmask or reflection is needed here.
     */
    public override fun fromJson(reader: JsonReader): Document {
        var expireDate: String? = null
        var issueDate: String? = null
        var issuedOrganization: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices 0–3 match the order of names in options. Reordering either one would
            // assign values to the wrong fields.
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
        // Passes all four locals explicitly, because Document declares no default values.
        return Document(
            expireDate = expireDate,
            issueDate = issueDate,
            issuedOrganization = issuedOrganization,
            number = number
        )
    }

    /**
     * Throws NullPointerException for a null value. Otherwise it emits the names expire_date,
     * issue_date, issued_organization and number, each followed by its string or null.
     */
    public override fun toJson(writer: JsonWriter, value_: Document?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expire_date")
        stringAdapter.toJson(writer, value_.expireDate)
        writer.name("issue_date")
        stringAdapter.toJson(writer, value_.issueDate)
        writer.name("issued_organization")
        stringAdapter.toJson(writer, value_.issuedOrganization)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}
