/*
 * Reads and writes AddressesResponse with Moshi as an object whose only required field, addresses,
 * is a JSON array. Each element goes to the adapter Moshi supplies for AddressResponse, so the
 * rules for each element live there. This adapter only requires the array key to be present and
 * non-null.
 */
package com.example.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddressesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddressesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("addresses")

    /**
     * Types.newParameterizedType builds List<AddressResponse> at runtime, because a class literal
     * alone cannot carry the element type.
     */
    private val listOfAddressResponseAdapter: JsonAdapter<List<AddressResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AddressResponse::class.java),
            emptySet(), "addresses")

    override fun fromJson(reader: JsonReader): AddressesResponse {
        var addresses: List<AddressResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a null result is
                // rejected.
                0 -> addresses = listOfAddressResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("addresses", "addresses", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddressesResponse(
                addresses = addresses ?: throw Util.missingProperty("addresses", "addresses",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: AddressesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addresses")
        listOfAddressResponseAdapter.toJson(writer, value.addresses)
        writer.endObject()
    }

    /**
     * 39 is 21 prefix characters, 17 for the type name and one closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("AddressesResponse").append(')')
        }
}
