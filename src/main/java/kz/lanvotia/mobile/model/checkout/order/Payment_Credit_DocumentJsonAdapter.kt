/*
 * Converts a Payment.Credit.Document to and from JSON with Moshi; all four fields are required
 * strings, so no mask or reflective constructor is involved. One stringAdapter serves every field.
 * fromJson reports a JSON null at its key with unexpectedNull and an absent key after the object
 * ends with missingProperty, and each error names both the Kotlin property and the JSON key.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import kz.lanvotia.mobile.model.checkout.order.Payment.Credit.Document

class Payment_Credit_DocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Document>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expire_date",
            "issue_date",
            "issued_organization",
            "number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "expireDate")

    /**
     * The capacity of 45 is the exact result length: a 21-character prefix, the 23-character type
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Payment.Credit.Document").append(')')
    }

    override fun fromJson(reader: JsonReader): Document {
        var expireDate: String? = null
        var issueDate: String? = null
        var issueOrganization: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so only its last occurrence is kept.
            when (reader.selectName(options)) {
                0 -> expireDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireDate",
                        "expire_date", reader)
                1 -> issueDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueDate",
                        "issue_date", reader)
                2 -> issueOrganization = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("issueOrganization", "issued_organization", reader)
                3 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                        "number", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"expire_date":"x","issue_date":"y","number":"z"} passes the loop but fails
        // here with missingProperty naming issueOrganization and "issued_organization".
        val result = Document(
                expireDate = expireDate ?: throw Util.missingProperty("expireDate", "expire_date",
                        reader),
                issueDate = issueDate ?: throw Util.missingProperty("issueDate", "issue_date", reader),
                issueOrganization = issueOrganization ?: throw Util.missingProperty("issueOrganization",
                        "issued_organization", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader)
        )
        return result
    }

    /**
     * Since every field is non-null, the output holds all four keys in options order.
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
        stringAdapter.toJson(writer, value.issueOrganization)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.endObject()
    }
}
