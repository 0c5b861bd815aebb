/*
 * Converts a JSON object with the keys email, phone and phones to and from a Contact through
 * Moshi, reading keys in any order and writing them in one fixed order. Values go through two
 * delegate adapters built once from the given Moshi: one shared by both string fields, one for the
 * string list.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ContactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Contact>() {
    /**
     * Each name's position is the index selectName returns, so entries 0 to 2 must stay in step
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "phone", "phones")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "phones"
        )

    override fun fromJson(reader: JsonReader): Contact {
        reader.beginObject()
        var email: String? = null
        var phone: String? = null
        var phones: List<String>? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its value. A repeated key overwrites the
            // earlier value, and an absent key leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> email = stringAdapter.fromJson(reader)
                1 -> phone = stringAdapter.fromJson(reader)
                2 -> phones = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Contact(
            email = email,
            phone = phone,
            phones = phones
        )
    }

    /**
     * Every key is written even when its value is null, so whether null pairs reach the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Contact?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("phones")
        nullableListOfStringAdapter.toJson(writer, value.phones)
        writer.endObject()
    }

    /**
     * Builds GeneratedJsonAdapter(Contact), which is exactly 29 characters, the capacity passed
     * in.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Contact").append(')')
    }
}
