/*
 * Converts AddressesEditRequest to and from a JSON object with Moshi, with six required strings
 * and a nested geo object. One string adapter serves all six text fields, and a separate adapter
 * handles GeoRequest. fromJson accepts keys in any order and collects them into nullable locals.
 * Once the object is closed, it checks that all seven are present. toJson writes all seven in a
 * fixed order.
 */
package com.example.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kz.lanvotia.maps.data.models.GeoRequest

class AddressesEditRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddressesEditRequest>() {
    /**
     * Indexes follow this order, so selectName returns 0 for id through 6 for geo, and the when
     * branches below must stay aligned with it; "city", for example, maps to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "apartment", "city",
            "floor", "house", "street", "geo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val geoRequestAdapter: JsonAdapter<GeoRequest> = moshi.adapter(GeoRequest::class.java,
            emptySet(), "geo")

    override fun fromJson(reader: JsonReader): AddressesEditRequest {
        var id: String? = null
        var apartment: String? = null
        var city: String? = null
        var floor: String? = null
        var house: String? = null
        var street: String? = null
        var geo: GeoRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one; a null value
                // throws unexpectedNull instead of leaving the local unset.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)

                1 -> apartment = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("apartment", "apartment", reader)

                2 -> city = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("city", "city", reader)

                3 -> floor = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("floor", "floor", reader)

                4 -> house = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("house", "house", reader)

                5 -> street = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("street", "street", reader)

                6 -> geo = geoRequestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("geo", "geo", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 the name is still pending, so skipName runs first and skipValue then
                    // drops the whole value, nested ones included; {"id":"7","note":1} keeps only
                    // id.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key raises missingProperty naming that key, and the checks run in argument
        // order, so a body lacking both city and geo reports city.
        return AddressesEditRequest(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                apartment = apartment ?: throw Util.missingProperty("apartment", "apartment",
                        reader),
                city = city ?: throw Util.missingProperty("city", "city", reader),
                floor = floor ?: throw Util.missingProperty("floor", "floor", reader),
                house = house ?: throw Util.missingProperty("house", "house", reader),
                street = street ?: throw Util.missingProperty("street", "street", reader),
                geo = geo ?: throw Util.missingProperty("geo", "geo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: AddressesEditRequest?) {
        // This adapter never writes a JSON null; a caller that needs one must use the nullSafe()
        // wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("apartment")
        stringAdapter.toJson(writer, value.apartment)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("floor")
        stringAdapter.toJson(writer, value.floor)
        writer.name("house")
        stringAdapter.toJson(writer, value.house)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("geo")
        geoRequestAdapter.toJson(writer, value.geo)
        writer.endObject()
    }

    /**
     * Capacity 42 equals 21 prefix characters, 20 for the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("AddressesEditRequest").append(')')
        }
}
