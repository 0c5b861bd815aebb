/*
 * Maps Document to and from a JSON object with four string keys, one String adapter from Moshi
 * serving all of them. fromJson matches each name against the options list, skips unknown names,
 * and fills local variables that start as null; a repeated key keeps its last value. toJson writes
 * the four keys back in the same order as the options.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class DocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Document>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("expire_date", "issue_date", "issued_organization", "number")

    /**
     * Named after expireDate but used for all four properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "expireDate"
    )

    override fun fromJson(reader: JsonReader): Document {
        var expireDate: String? = null
        var issueDate: String? = null
        var issuedOrganization: String? = null
        var number: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the options order, 0 for expire_date through 3 for number, and -1
            // marks a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    expireDate = stringAdapter.fromJson(reader)
                }

                1 -> {
                    issueDate = stringAdapter.fromJson(reader)
                }

                2 -> {
                    issuedOrganization = stringAdapter.fromJson(reader)
                }

                3 -> {
                    number = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // All four values are passed by name even when missing, so a missing key and an explicit
        // null both become null and no declared default of Document is used.
        return Document(
            expireDate = expireDate,
            issueDate = issueDate,
            issuedOrganization = issuedOrganization,
            number = number
        )
    }

    /**
     * A null Document is rejected; wrapping with nullSafe() is how a caller gets JSON null
     * instead.
     */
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

    /**
     * 30 characters exactly: 21 for the prefix, 8 for Document and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Document").append(')')
    }
}
