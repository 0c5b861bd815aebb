/*
 * Converts AddressRequest to and from a JSON object keyed by its eight property names. fromJson
 * uses a bitmask to track which keys arrived. It calls the plain constructor when all eight did,
 * and otherwise calls the Kotlin default-argument constructor, which is found by reflection and
 * cached in constructorRef. toJson writes every field in a fixed order.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kz.lanvotia.maps.data.models.GeoRequest
import java.lang.reflect.Constructor

class AddressRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressRequest>() {
    /**
     * A key's index here is what selectName returns and which mask bit gets cleared; it follows
     * the constructor parameter order, so the when branches and both constructor calls must change
     * with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "apartment",
            "city",
            "floor",
            "geo",
            "house",
            "region",
            "street",
            "zipcode",
        )

    /**
     * One adapter serves all seven String properties; the trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "apartment",
        )

    private val geoRequestAdapter: JsonAdapter<GeoRequest?> =
        moshi.adapter(
            GeoRequest::class.java,
            emptySet(),
            "geo",
        )

    /**
     * Filled on the first partial object so later ones skip getDeclaredConstructor; Volatile makes
     * the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<AddressRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AddressRequest)"

    override fun fromJson(reader: JsonReader): AddressRequest {
        // Starts with all bits set; reading key i clears bit i, and any bit still set tells the
        // synthetic constructor to use that parameter's default. A repeated key overwrites the
        // value and clears the same bit again.
        var localMask = -1
        var apartment: String? = null
        var city: String? = null
        var floor: String? = null
        var geo: GeoRequest? = null
        var house: String? = null
        var region: String? = null
        var street: String? = null
        var zipcode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apartment = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffe.toInt()
                }
                1 -> {
                    city = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffd.toInt()
                }
                2 -> {
                    floor = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffffb.toInt()
                }
                3 -> {
                    geo = geoRequestAdapter.fromJson(reader)
                    localMask = localMask and 0xfffffff7.toInt()
                }
                4 -> {
                    house = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xffffffef.toInt()
                }
                5 -> {
                    region = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xffffffdf.toInt()
                }
                6 -> {
                    street = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xffffffbf.toInt()
                }
                7 -> {
                    zipcode = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Names outside options give -1, and both the name and its whole value are
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when bits 0 to 7 are all cleared; {"city":"X","house":"5"} clears bits 1 and
        // 4, leaving 0xffffffed, so it takes the reflective path.
        if (localMask == 0xffffff00.toInt()) {
            return AddressRequest(
                apartment,
                city,
                floor,
                geo,
                house,
                region,
                street,
                zipcode,
            )
        } else {
            // The signature must match what Kotlin emits for default arguments: the eight property
            // types, an Int mask, then the marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: AddressRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                GeoRequest::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            return localConstructor.newInstance(
                apartment,
                city,
                floor,
                geo,
                house,
                region,
                street,
                zipcode,
                localMask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AddressRequest?,
    ) {
        // A null object is refused instead of written as JSON null; the message points callers to
        // nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("apartment")
        stringAdapter.toJson(writer, value.apartment)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("floor")
        stringAdapter.toJson(writer, value.floor)
        writer.name("geo")
        geoRequestAdapter.toJson(writer, value.geo)
        writer.name("house")
        stringAdapter.toJson(writer, value.house)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("zipcode")
        stringAdapter.toJson(writer, value.zipcode)
        writer.endObject()
    }
}
