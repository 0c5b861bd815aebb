/*
 * Moshi adapter that converts CardCustomerRequest to and from a JSON object. fromJson walks the
 * object's keys, matches each one against the option names and reads it into a local; it then
 * builds the request from those locals. toJson writes the five keys back in a fixed order. The
 * Moshi instance is used only in the constructor, to look up the delegate adapters for String and
 * CardCustomerContactRequest.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

class CardCustomerRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardCustomerRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
            "middleName", "account_id", "contact")

    /**
     * A single nullable String adapter handles firstName, lastName, middleName and accountId,
     * because all four have the same type.
     */
    private val firstNameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "firstName")

    private val contactAdapter: JsonAdapter<CardCustomerContactRequest?> =
            moshi.adapter<CardCustomerContactRequest?>(CardCustomerContactRequest::class.java,
            emptySet(), "contact")

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CardCustomerRequest").append(')') }

    public override fun fromJson(reader: JsonReader): CardCustomerRequest {
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var accountId: String? = null
        var contact: CardCustomerContactRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 if the key is not one of them,
            // so the branch numbers must stay in the order of the Options.of list.
            when (reader.selectName(options)) {
                0 -> firstName = firstNameAdapter.fromJson(reader)

                1 -> lastName = firstNameAdapter.fromJson(reader)

                2 -> middleName = firstNameAdapter.fromJson(reader)

                3 -> accountId = firstNameAdapter.fromJson(reader)

                4 -> contact = contactAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field has no default value, so any key absent from the JSON stays null; a repeated
        // key keeps the value read last.
        return CardCustomerRequest(
            firstName = firstName,
            lastName = lastName,
            middleName = middleName,
            accountId = accountId,
            contact = contact,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CardCustomerRequest?) {
        if (value_ == null) {
            // A null top-level value is refused here rather than written as JSON null; callers
            // that need nulls must go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        firstNameAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        firstNameAdapter.toJson(writer, value_.lastName)

        writer.name("middleName")
        firstNameAdapter.toJson(writer, value_.middleName)

        writer.name("account_id")
        firstNameAdapter.toJson(writer, value_.accountId)

        writer.name("contact")
        contactAdapter.toJson(writer, value_.contact)

        writer.endObject()
    }
}
