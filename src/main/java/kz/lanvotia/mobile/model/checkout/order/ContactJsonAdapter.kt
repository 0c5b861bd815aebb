/*
 * Converts Contact objects to and from JSON, including a list of phone strings read and written by
 * a parameterized List<String> adapter. fromJson records in mask0 whether "phone" appeared. If it
 * did, the regular constructor runs; otherwise a cached reflective default-arguments constructor
 * supplies phone's default. toJson writes email, phones and phone in that order.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContactJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Contact>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email",
            "phones",
            "phone",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for List<String>
     * rather than a raw List.
     */
    private val listAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "phones",
        )


    @Volatile private var constructorCache: Constructor<Contact>?
            = null

    override fun fromJson(reader: JsonReader): Contact {
        var email: String? = null
        var phones: List<String>? = null
        var phone: String? = null
        // Bit 2 is cleared once "phone" has been read; a set bit means the constructor default is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0, -> email = stringAdapter.fromJson(reader)
                1, -> phones = listAdapter.fromJson(reader)
                2, -> {
                    phone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with bit 2 (value 4) cleared. Example: {"email":"a","phones":[]} never reaches
        // branch 2, so mask0 stays -1 and the reflective path runs with phone's default.
        return if (mask0 == -5) {
            Contact(
                email = email,
                phones = phones,
                phone = phone,
            )
        } else {
            // The signature is String, List, String, then the int mask and Kotlin's constructor
            // marker. It must track Contact's constructor parameters exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<Contact> = this.constructorCache ?:
            Contact::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }
            // The mask tells the constructor which defaulted parameters to compute, and the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                email,
                phones,
                phone,
                mask0,
                null
            )
        }
    }


    override fun toJson(
        writer: JsonWriter,
        value: Contact?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("phones")
        listAdapter.toJson(writer, value.phones)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }


    /**
     * Capacity 29 is 21 prefix characters, 7 for Contact and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Contact")
        append(')')
    }

}
