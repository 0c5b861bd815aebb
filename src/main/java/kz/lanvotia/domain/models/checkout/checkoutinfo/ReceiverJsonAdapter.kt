/*
 * Converts Receiver objects to and from JSON objects with snake_case keys. Moshi supplies the
 * field adapters once, at construction. fromJson walks the object's keys through the options table
 * into local variables and then builds a Receiver. toJson writes the same eight keys back in a
 * fixed order. No key is required when reading, so a missing key just leaves its field null.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ReceiverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Receiver>() {

    /**
     * The position of each key sets the index that selectName returns, so the when branches in
     * fromJson must stay in step with this list: "email" is 1 and "phones" is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "additional_phone", "email", "first_name", "is_organization", "last_name", "organization", "phone", "phones"
    )

    /**
     * One adapter serves all five string fields: additionalPhone, email, firstName, lastName and
     * phone.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "additionalPhone"
    )
    /**
     * The boxed Boolean class gives an adapter for the nullable Boolean type rather than for the
     * primitive boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isOrganization"
    )
    private val organizationAdapter: JsonAdapter<Organization?> = moshi.adapter(
        Organization::class.java, emptySet(), "organization"
    )
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "phones"
    )

    override fun fromJson(reader: JsonReader): Receiver? {
        reader.beginObject()
        var additionalPhone: String? = null
        var email: String? = null
        var firstName: String? = null
        var isOrganization: Boolean? = null
        var lastName: String? = null
        var organization: Organization? = null
        var phone: String? = null
        var phones: List<String>? = null
        // Keys may come in any order. Each key read overwrites its local, so with a duplicate key
        // the last value wins, and a key that never appears leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> additionalPhone = stringAdapter.fromJson(reader)
                1 -> email = stringAdapter.fromJson(reader)
                2 -> firstName = stringAdapter.fromJson(reader)
                3 -> isOrganization = booleanAdapter.fromJson(reader)
                4 -> lastName = stringAdapter.fromJson(reader)
                5 -> organization = organizationAdapter.fromJson(reader)
                6 -> phone = stringAdapter.fromJson(reader)
                7 -> phones = stringListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the order of the Receiver
        // constructor's parameters.
        return Receiver(
            additionalPhone, email, firstName, isOrganization, lastName, organization, phone, phones
        )
    }

    override fun toJson(writer: JsonWriter, value_: Receiver?) {
        // A null Receiver is rejected here, so nullable values must go through a nullSafe()
        // wrapper of this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additional_phone")
        stringAdapter.toJson(writer, value_.additionalPhone)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("is_organization")
        booleanAdapter.toJson(writer, value_.isOrganization)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("organization")
        organizationAdapter.toJson(writer, value_.organization)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("phones")
        stringListAdapter.toJson(writer, value_.phones)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 30 is the label's length: 21 characters for the prefix and opening bracket,
        // 8 for Receiver and 1 for the closing bracket.
        return buildString(30) { append("GeneratedJsonAdapter(Receiver)") }
    }
}
