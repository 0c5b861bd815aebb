/*
 * Converts ReceiverResponse to and from a six-key JSON object. Unlike the request adapters,
 * fromJson never throws for absent or null keys. Each local starts null and is overwritten only
 * when its key is read, and unknown keys are skipped. toJson writes all six keys in a fixed order
 * whatever their values, passing nulls on to the per-type adapters.
 */
package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class ReceiverResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiverResponse>() {
    /**
     * Positions 0 to 5 match the when branches in fromJson, so reordering this list without
     * changing the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "firstname", "lastname", "phone", "isDefault", "email")

    /**
     * One string adapter is shared by id, firstName, lastName, phone and email.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefault")

    override fun fromJson(reader: JsonReader): ReceiverResponse {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var isDefault: Boolean? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check: a JSON null leaves the field null, and a repeated key
                // keeps the last value.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                3 -> phone = stringAdapter.fromJson(reader)
                4 -> isDefault = nullableBooleanAdapter.fromJson(reader)
                5 -> email = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys stay null, so {"id":"5"} yields id "5" with the other five fields null.
        return ReceiverResponse(
            id = id,
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            isDefault = isDefault,
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value: ReceiverResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("isDefault")
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReceiverResponse").append(')')
    }
}
