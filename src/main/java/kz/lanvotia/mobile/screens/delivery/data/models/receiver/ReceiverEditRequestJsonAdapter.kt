/*
 * Converts ReceiverEditRequest to and from JSON. fromJson collects values by key, then picks a
 * constructor. If "isDefault" appeared, it calls the primary constructor directly; otherwise it
 * calls Kotlin's defaults-aware constructor through reflection so the declared default applies.
 * mask0 records which parameters were supplied, and constructorRef caches the reflective lookup
 * across calls. id, firstName and phone are required and non-null, while isDefault may be absent
 * or null.
 */
package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ReceiverEditRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiverEditRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstname", "phone", 
        "isDefault")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefault")

    /**
     * Volatile so a constructor found on one thread is seen by others; two threads racing may both
     * look it up and store equivalent values.
     */
    @Volatile
    private var constructorRef: Constructor<ReceiverEditRequest>? = null

    override fun fromJson(reader: JsonReader): ReceiverEditRequest {
        var id: String? = null
        var firstName: String? = null
        var phone: String? = null
        var isDefault: Boolean? = null
        // A set bit i means parameter i should take its default. All bits start set, and only bit
        // 3 (isDefault) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName", "firstname", reader
                    )
                2 -> phone =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phone", "phone", reader
                    )
                3 -> {
                    isDefault = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, because an explicit
                    // null still counts as supplied.
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF7 is -1 with bit 3 cleared, that is -9, meaning isDefault was present and no
        // defaults are needed. For example,
        // {"id":"1","firstname":"A","phone":"7","isDefault":true} takes this branch, while the
        // same object without isDefault keeps mask0 at -1 and goes to the else branch.
        if (mask0 == 0xFFFFFFF7.toInt()) {
            return ReceiverEditRequest(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstname", reader),
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                isDefault = isDefault,
            )
        } else {
            // The signature is the four parameters plus an int mask and the marker type, which is
            // how Kotlin exposes a constructor with default arguments.
            val localConstructor: Constructor<ReceiverEditRequest> =
                this.constructorRef ?:
                    ReceiverEditRequest::class.java.getDeclaredConstructor(String::class.java, 
                            String::class.java, String::class.java, Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The required-field checks still run before the reflective call, and the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                    firstName ?: throw Util.missingProperty("firstName", "firstname", reader),
                    phone ?: throw Util.missingProperty("phone", "phone", reader), isDefault,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReceiverEditRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("isDefault")
        // isDefault is always written, even when it is null; the null is handed to
        // nullableBooleanAdapter.
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReceiverEditRequest").append(')')
    }
}
