/*
 * Converts DelegatedOrderStatusRequest objects to and from the single-key JSON object
 * {"delegate_token": ...}. Because delegateToken has a default, fromJson records in mask0 whether
 * the key appeared. It then picks either the plain constructor or a cached reflective
 * default-arguments constructor.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DelegatedOrderStatusRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DelegatedOrderStatusRequest>() {
    /**
     * A single option, so selectName returns only 0 or -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("delegate_token")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "delegateToken",
        )

    /**
     * Filled on the first fromJson call whose input lacks delegate_token, then reused on later
     * calls.
     */
    @Volatile private var constructorCache: Constructor<DelegatedOrderStatusRequest>?
            = null


    override fun fromJson(reader: JsonReader): DelegatedOrderStatusRequest {
        var delegateToken: String? = null
        // Bit 0 is cleared once "delegate_token" has been read; a set bit means the constructor default is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0, -> {
                    delegateToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared. An empty object {} leaves mask0 at -1, so the reflective
        // constructor sees bit 0 set and applies the property's default. An explicit null clears
        // the bit and passes null through.
        return if (mask0 == -2) {
            DelegatedOrderStatusRequest(
                delegateToken = delegateToken,
            )
        } else {
            val localConstructor: Constructor<DelegatedOrderStatusRequest> = this.constructorCache ?:
            DelegatedOrderStatusRequest::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }
            // The trailing null occupies the marker parameter, which Kotlin requires in the
            // signature but does not read.
            localConstructor.newInstance(
                delegateToken,
                mask0,
                null
            )
        }
    }


    override fun toJson(
        writer: JsonWriter,
        value: DelegatedOrderStatusRequest?
    ) {
        // A null request cannot be written directly; callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delegate_token")
        stringAdapter.toJson(writer, value.delegateToken)
        writer.endObject()
    }


    /**
     * Capacity 49 is 21 prefix characters, 27 for DelegatedOrderStatusRequest and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("DelegatedOrderStatusRequest")
        append(')')
    }

}
