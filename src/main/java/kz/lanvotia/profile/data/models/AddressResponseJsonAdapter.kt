/*
 * Converts AddressResponse to and from a JSON object with Moshi. fromJson walks the object once,
 * matches each key against options by index and reads its value with one of three shared delegate
 * adapters. If id and isDefault were both read it calls the primary constructor; otherwise it
 * calls Kotlin's defaults-aware constructor, found by reflection and cached in constructorRef.
 * toJson writes all nine keys in a fixed order through the same delegates.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kz.lanvotia.maps.data.models.GeoResponse
import com.squareup.moshi.internal.Util

class AddressResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressResponse>() {
    /**
     * Indices here must match the when branches in fromJson; the JSON key is_private_house feeds
     * isPrivateHouse.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "isDefault",
            "city",
            "street",
            "house",
            "floor",
            "apartment",
            "geo",
            "is_private_house",
        )

    /**
     * Shared by all six text fields; the trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "id",
        )

    private val booleanObjectAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet<Annotation>(),
            "isDefault",
        )

    private val geoResponseAdapter: JsonAdapter<GeoResponse?> =
        moshi.adapter(
            GeoResponse::class.java,
            emptySet<Annotation>(),
            "geo",
        )

    @Volatile
    private var constructorRef: Constructor<AddressResponse>? = null

    override fun fromJson(reader: JsonReader): AddressResponse {
        var id: String? = null
        var isDefault: Boolean? = null
        var city: String? = null
        var street: String? = null
        var house: String? = null
        var floor: String? = null
        var apartment: String? = null
        var geo: GeoResponse? = null
        var isPrivateHouse: Boolean? = null
        // Bit 0 tracks id and bit 1 tracks isDefault; a set bit means that parameter takes its
        // declared default, and every bit starts set.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still unread after selectName, so both it and its
                    // value are skipped; unknown keys are dropped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If the key repeats, the last value wins.
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                // Clearing bit 1 takes -2 to -4 when id was already read, or -1 to -3 when it was
                // not.
                1 -> {
                    isDefault = booleanObjectAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                // These keys have no default, so they never touch the mask and stay null when
                // absent.
                2 -> city = stringAdapter.fromJson(reader)
                3 -> street = stringAdapter.fromJson(reader)
                4 -> house = stringAdapter.fromJson(reader)
                5 -> floor = stringAdapter.fromJson(reader)
                6 -> apartment = stringAdapter.fromJson(reader)
                7 -> geo = geoResponseAdapter.fromJson(reader)
                8 -> isPrivateHouse = booleanObjectAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Both defaulted fields were present: no defaults needed
        if (mask == -4) {
            // A mask of -4 means both bits are cleared, so no default is needed.
            return AddressResponse(
                id = id,
                isDefault = isDefault,
                city = city,
                street = street,
                house = house,
                floor = floor,
                apartment = apartment,
                geo = geo,
                isPrivateHouse = isPrivateHouse,
            )
        }

        // Reached when one or both defaulted keys were missing; for example, only isDefault read
        // leaves the mask at -3, keeping bit 0 so id takes its default.
        val ctor =
            constructorRef ?: run {
                // Argument types list the nine constructor parameters, then the int mask and the
                // marker type; they must track AddressResponse's constructor, or the lookup throws
                // NoSuchMethodException.
                val c =
                    AddressResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        GeoResponse::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = c
                c
            }

        // For each set mask bit the constructor ignores the passed value and uses the declared
        // default; null fills the marker parameter.
        return ctor.newInstance(
            id,
            isDefault,
            city,
            street,
            house,
            floor,
            apartment,
            geo,
            isPrivateHouse,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AddressResponse?,
    ) {
        // Null is rejected here; nullSafe() is the way to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = value_
        // All nine names are written even for null properties; the writer's serializeNulls setting
        // decides whether those appear.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("isDefault")
        booleanObjectAdapter.toJson(writer, value.isDefault)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("house")
        stringAdapter.toJson(writer, value.house)
        writer.name("floor")
        stringAdapter.toJson(writer, value.floor)
        writer.name("apartment")
        stringAdapter.toJson(writer, value.apartment)
        writer.name("geo")
        geoResponseAdapter.toJson(writer, value.geo)
        writer.name("is_private_house")
        booleanObjectAdapter.toJson(writer, value.isPrivateHouse)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddressResponse)"
}
