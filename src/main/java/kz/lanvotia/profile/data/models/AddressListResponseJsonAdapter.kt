/*
 * Reads and writes AddressListResponse as an object with one addresses array, whose elements go
 * through a List adapter built for AddressResponse. fromJson tracks in a bit mask whether the key
 * appeared. A present key uses the regular constructor, and an absent one goes through a
 * reflectively found default constructor cached in constructorRef. toJson writes the addresses
 * name every time and rejects a null top-level value.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ktlint:standard:max-line-length")
class AddressListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddressListResponse>() {
    @Volatile
    private var constructorRef: Constructor<AddressListResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("addresses")
    /**
     * Types.newParameterizedType builds List<AddressResponse> at runtime so Moshi picks a
     * collection adapter for that element type, which plain List::class.java would lose to
     * erasure.
     */
    private val addressListAdapter: JsonAdapter<List<AddressResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AddressResponse::class.java),
            emptySet(),
            "addresses",
        )

    override fun fromJson(reader: JsonReader): AddressListResponse {
        reader.beginObject()
        var addresses: List<AddressResponse>? = null
        // Each cleared bit marks a parameter that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addresses = addressListAdapter.fromJson(reader)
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
        // A mask of -2 means the key was read, even if its value was null or an empty array.
        if (mask == -2) {
            return AddressListResponse(addresses = addresses)
        }
        // Missing parameters take their defaults through the synthetic default constructor.
        val constructor = constructorRef
            ?: AddressListResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        return constructor.newInstance(addresses, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AddressListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addresses")
        addressListAdapter.toJson(writer, value.addresses)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("AddressListResponse")
        append(')')
    }
}
