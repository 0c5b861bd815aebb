/*
 * Converts DelegatedClient.UserClaims to and from JSON with six optional keys. One nullable string
 * adapter serves the five text fields, and a parameterized List<String> adapter serves phones.
 * fromJson routes each key by its index in options, skips unrecognized names and builds the claims
 * from whatever was seen. toJson writes all six keys in the same order, nulls included.
 */
package kz.lanvotia.mobile.model.merchant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DelegatedClient_UserClaimsJsonAdapter(moshi: Moshi) : JsonAdapter<DelegatedClient.UserClaims>() {
    /**
     * This order fixes the indexes 0 to 5 matched in fromJson, so reordering it without updating
     * the when branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "firstname",
        "id",
        "lastname",
        "phone",
        "phones"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * Built with Types.newParameterizedType so that the element type String is known at runtime
     * despite erasure.
     */
    private val phonesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "phones")

    override fun fromJson(reader: JsonReader): DelegatedClient.UserClaims {
        var email: String? = null
        var firstName: String? = null
        var userId: String? = null
        var lastName: String? = null
        var phone: String? = null
        var phones: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"id":"7","x":1} gives index 2 for id, which sets userId, and -1 for x,
            // which is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> email = stringAdapter.fromJson(reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> userId = stringAdapter.fromJson(reader)
                3 -> lastName = stringAdapter.fromJson(reader)
                4 -> phone = stringAdapter.fromJson(reader)
                5 -> phones = phonesAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // The local names differ from the constructor parameters, so the named arguments map
        // firstName to firstname and userId to id.
        return DelegatedClient.UserClaims(
            email = email,
            firstname = firstName,
            id = userId,
            lastname = lastName,
            phone = phone,
            phones = phones
        )
    }

    override fun toJson(writer: JsonWriter, value: DelegatedClient.UserClaims?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstname)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastname)

        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)

        writer.name("phones")
        phonesAdapter.toJson(writer, value.phones)

        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DelegatedClient.UserClaims").append(')')
    }
}
