/*
 * Converts AddressRequest to and from a JSON object with Moshi. fromJson walks the object once,
 * matches each key against options by index and reads its value with one of three shared delegate
 * adapters. It then builds the instance through the primary constructor, or through Kotlin's
 * defaults-aware constructor, which is found by reflection and cached in constructorRef, when id
 * or isDefault was absent. toJson writes all nine keys back in a fixed order through the same
 * delegates.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kz.lanvotia.maps.data.models.GeoRequest
import com.squareup.moshi.internal.Util

class AddressRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressRequest>() {
    /**
     * Key order fixes the indices selectName returns and the when branches in fromJson, so
     * reordering one without the other routes values to the wrong property; is_private_house is
     * the JSON name for isPrivateHouse.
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
     * One String adapter serves all six text fields; the trailing name only labels this lookup.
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

    private val geoAdapter: JsonAdapter<GeoRequest?> =
        moshi.adapter(
            GeoRequest::class.java,
            emptySet<Annotation>(),
            "geo",
        )

    @Volatile
    private var constructorRef: Constructor<AddressRequest>? = null

    override fun fromJson(reader: JsonReader): AddressRequest {
        var id: String? = null
        var isDefault: Boolean? = null
        var city: String? = null
        var street: String? = null
        var house: String? = null
        var floor: String? = null
        var apartment: String? = null
        var geo: GeoRequest? = null
        var isPrivateHouse: Boolean? = null
        // Marks which parameters take their declared defaults: it starts with all bits set (-1),
        // bit 0 stands for id and bit 1 for isDefault, and each bit is cleared when its key is
        // read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to keep the reader aligned; unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value.
                    id = stringAdapter.fromJson(reader)
                    // -1 and ~1 gives -2.
                    mask = mask and 1.inv()
                }

                1 -> {
                    isDefault = booleanObjectAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                // Keys without a declared default leave the mask unchanged; if missing, their
                // locals stay null.
                2 -> city = stringAdapter.fromJson(reader)
                3 -> street = stringAdapter.fromJson(reader)
                4 -> house = stringAdapter.fromJson(reader)
                5 -> floor = stringAdapter.fromJson(reader)
                6 -> apartment = stringAdapter.fromJson(reader)
                7 -> geo = geoAdapter.fromJson(reader)
                8 -> isPrivateHouse = booleanObjectAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Both defaulted fields were present: no defaults needed
        if (mask == -4) {
            // With both keys read, -1 and ~1 and ~2 gives -4, so every value goes straight to the
            // constructor.
            return AddressRequest(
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

        // Reached only when id, isDefault or both were absent; for example, reading only id leaves
        // the mask at -2 with bit 1 still set.
        val ctor =
            constructorRef ?: run {
                // The parameter list mirrors the primary constructor followed by an int mask and
                // the marker type; it must follow any change to AddressRequest's constructor, or
                // getDeclaredConstructor throws NoSuchMethodException.
                val c =
                    AddressRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        GeoRequest::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = c
                c
            }

        // This constructor uses the declared default for each parameter whose mask bit is set and
        // ignores the value passed there; the trailing null fills the marker slot.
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
        value_: AddressRequest?,
    ) {
        // Only non-null values are accepted; wrapping with nullSafe() handles null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = value_
        // Every property is written whether null or not; whether a null one appears in the output
        // depends on the writer's serializeNulls setting.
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
        geoAdapter.toJson(writer, value.geo)
        writer.name("is_private_house")
        booleanObjectAdapter.toJson(writer, value.isPrivateHouse)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddressRequest)"
}
