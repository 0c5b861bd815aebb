/*
 * Converts ReceiverResponse to and from JSON through Moshi, handing each value to a String,
 * AddressResponse or Boolean adapter obtained at construction. Reading collects the seven keys
 * into locals, skips unknown keys and leaves absent optional fields null. A null or missing
 * isDefault fails the read. Writing emits all seven keys in a fixed order.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ReceiverResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiverResponse>() {
    /**
     * Each name's index is its branch number in fromJson, so the order here must stay in step with
     * the when branches.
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

    private val addressResponseAdapter: JsonAdapter<AddressResponse> =
        moshi.adapter(AddressResponse::class.java, emptySet(), "address")

    /**
     * Primitive boolean type in Kotlin, matching the non-null isDefault property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isDefault")

    @Suppress("LongMethod")
    override fun fromJson(reader: JsonReader): ReceiverResponse {
        reader.beginObject()
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var email: String? = null
        var phone: String? = null
        var address: AddressResponse? = null
        var isDefault: Boolean? = null

        // The last value of a repeated key wins; absent optional keys stay null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in the table are skipped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                1 -> firstname = stringAdapter.fromJson(reader)
                2 -> lastname = stringAdapter.fromJson(reader)
                3 -> email = stringAdapter.fromJson(reader)
                4 -> phone = stringAdapter.fromJson(reader)
                5 -> address = addressResponseAdapter.fromJson(reader)
                // A null result for isDefault throws through unexpectedNull immediately, so the
                // local remains null only when the key never appeared.
                6 -> isDefault = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
            }
        }

        reader.endObject()
        // Rejects an object lacking isDefault through missingProperty, after all of its keys have
        // been read.
        return ReceiverResponse(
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
        value_: ReceiverResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Emits every key in table order, and the nested adapter writes address.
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
        addressResponseAdapter.toJson(writer, value_.address)

        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)

        writer.endObject()
    }

    /**
     * Capacity 38 is the length of "GeneratedJsonAdapter(ReceiverResponse)", which is 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReceiverResponse").append(')')
    }
}
