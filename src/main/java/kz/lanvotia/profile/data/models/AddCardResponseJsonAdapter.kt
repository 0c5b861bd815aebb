/*
 * Reads and writes AddCardResponse as an object with the single key redirect_uri. fromJson records
 * in a bit mask whether that key appeared. If it did, the public constructor is called directly.
 * If not, a reflective default constructor is looked up once, cached in constructorRef, and given
 * the mask so that redirectUri falls back to its declared default.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ktlint:standard:max-line-length")
class AddCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddCardResponse>() {
    @Volatile
    private var constructorRef: Constructor<AddCardResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("redirect_uri")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "redirectUri",
        )

    override fun fromJson(reader: JsonReader): AddCardResponse {
        reader.beginObject()
        var redirectUri: String? = null
        // Each cleared bit marks a parameter that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    redirectUri = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 has every bit set, and clearing bit 0 gives -2, so -2 means redirect_uri was read
        // whatever its value.
        if (mask == -2) {
            return AddCardResponse(redirectUri = redirectUri)
        }
        // Missing parameters take their defaults through the synthetic default constructor.
        val constructor = constructorRef
            ?: AddCardResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // Example: an empty object leaves mask at -1 with bit 0 still set, so the default
        // constructor ignores the null redirectUri argument and uses the default; the trailing
        // null fills the marker parameter.
        return constructor.newInstance(redirectUri, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AddCardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirect_uri")
        stringAdapter.toJson(writer, value.redirectUri)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("AddCardResponse")
        append(')')
    }
}
