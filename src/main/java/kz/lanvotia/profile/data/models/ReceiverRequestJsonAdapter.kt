/*
 * Converts ReceiverRequest to and from JSON through Moshi, handing each value to a String,
 * AddressRequest or Boolean adapter obtained at construction. Reading collects the seven keys into
 * locals and tolerates unknown keys and absent optional fields. It fails only if isDefault is null
 * or missing. Writing emits all seven keys in a fixed order.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReceiverRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiverRequest>() {
    /**
     * Each name's index is its branch number in fromJson, so this order and the when branches must
     * change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "firstname", "lastname", "email",
            "phone", "address", "isDefault",
        )

    /**
     * Shared by id, firstname, lastname, email and phone.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val addressRequestAdapter: JsonAdapter<AddressRequest> =
        moshi.adapter(AddressRequest::class.java, emptySet(), "address")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean type, matching the non-null
     * isDefault.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isDefault")

    @Suppress("LongMethod")
    override fun fromJson(reader: JsonReader): ReceiverRequest {
        reader.beginObject()
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var email: String? = null
        var phone: String? = null
        var address: AddressRequest? = null
        var isDefault: Boolean? = null

        // A repeated key is read again and its last value wins; absent optional keys leave their
        // locals null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                1 -> firstname = stringAdapter.fromJson(reader)
                2 -> lastname = stringAdapter.fromJson(reader)
                3 -> email = stringAdapter.fromJson(reader)
                4 -> phone = stringAdapter.fromJson(reader)
                5 -> address = addressRequestAdapter.fromJson(reader)
                // A null result for isDefault fails at once through unexpectedNull, so after the
                // loop the local can be null only when the key was absent.
                6 -> isDefault = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
            }
        }

        reader.endObject()
        // An object without isDefault is rejected here through missingProperty, and only after the
        // whole object has been read.
        return ReceiverRequest(
            id = id,
            firstname = firstname,
            lastname = lastname,
            email = email,
            phone = phone,
            address = address,
            isDefault = isDefault
                ?: throw Util.missingProperty("isDefault", "isDefault", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ReceiverRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all seven keys in table order; address is written by its nested adapter.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("firstname")
        stringAdapter.toJson(writer, value_.firstname)

        writer.name("lastname")
        stringAdapter.toJson(writer, value_.lastname)

        writer.name("email")
        stringAdapter.toJson(writer, value_.email)

        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)

        writer.name("address")
        addressRequestAdapter.toJson(writer, value_.address)

        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)

        writer.endObject()
    }

    /**
     * Capacity 37 is the length of "GeneratedJsonAdapter(ReceiverRequest)", which is 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReceiverRequest").append(')')
    }
}
