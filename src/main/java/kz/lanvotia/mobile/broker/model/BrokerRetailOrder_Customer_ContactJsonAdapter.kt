/*
 * Converts BrokerRetailOrder.Customer.Contact to and from a JSON object with two required string
 * keys, email and mobileNumber. It is used as the nested contact value by the Customer adapter.
 * fromJson fails on an explicit null under either key and on either key being missing, then calls
 * the constructor directly because no parameter has a default. toJson writes both keys in the same
 * order.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [BrokerRetailOrder.Customer.Contact].
 */
public class BrokerRetailOrder_Customer_ContactJsonAdapter(moshi: Moshi) :
        JsonAdapter<BrokerRetailOrder.Customer.Contact>() {
    public override fun fromJson(reader: JsonReader): BrokerRetailOrder.Customer.Contact {
        var email: String? = null
        var mobileNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An unknown key is skipped, name and
            // value together, so the reader stays aligned on the next name.
            when(reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email",
                        reader)
                1 -> mobileNumber = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("mobileNumber", "mobileNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An object missing either key reaches this point with that local still null and fails
        // through missingProperty. email is checked first, so an empty object reports email.
        reader.endObject()
        return BrokerRetailOrder.Customer.Contact(
                email = email ?: throw missingProperty("email", "email", reader),
                mobileNumber = mobileNumber ?: throw missingProperty("mobileNumber", "mobileNumber",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BrokerRetailOrder.Customer.Contact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("mobileNumber")
        stringAdapter.toJson(writer, value_.mobileNumber)
        writer.endObject()
    }

    /**
     * Index 0 is email and index 1 is mobileNumber, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "mobileNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    /**
     * 56 is 21 characters for the prefix, plus 34 for the type name, plus 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("BrokerRetailOrder.Customer.Contact")
        append(')')
    }
}
