/*
 * Converts Pickup to and from a six-key JSON object through a single string adapter. fromJson
 * collects values into locals and records in a bit mask which defaulted keys appeared; name is
 * read but never tracked. When every defaulted key was seen the plain constructor runs. Otherwise
 * a reflected defaults constructor, cached in pickupConstructor, fills in the missing ones.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PickupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pickup>() {
    /**
     * Indices returned by selectName follow this order, and each mask bit is 1 shifted left by
     * that index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "address",
            "city",
            "city_id",
            "guid",
            "name",
            "type",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "address",
        )

    @Volatile
    private var pickupConstructor: Constructor<Pickup>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Pickup)"

    override fun fromJson(reader: JsonReader): Pickup {
        reader.beginObject()
        var addressValue: String? = null
        var cityValue: String? = null
        var cityIdValue: String? = null
        var guidValue: String? = null
        var nameValue: String? = null
        var typeValue: String? = null
        // Bits 1, 2, 4, 8 and 32 belong to address, city, city_id, guid and type; bit 16 stays set
        // because name never clears it.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addressValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    cityValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    cityIdValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    guidValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    nameValue = stringAdapter.fromJson(reader)
                    // name has no default value, so it takes no mask bit
                }

                5 -> {
                    typeValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing those five bits from -1 leaves -48 (-1 minus 47), so this branch runs only when
        // all five defaulted keys were present; a missing name still reaches it with nameValue
        // null.
        if (mask0 == -48) {
            return Pickup(addressValue, cityValue, cityIdValue, guidValue, nameValue, typeValue)
        } else {
            // For example, JSON with only name leaves mask0 at -1, so every defaulted argument
            // takes its default; the constructor is looked up once and stored for later calls.
            val localConstructor =
                pickupConstructor ?:
                    Pickup::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        pickupConstructor = it
                    }
            // The trailing null fills the marker parameter of the defaults constructor.
            return localConstructor.newInstance(addressValue, cityValue, cityIdValue, guidValue, nameValue, typeValue, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Pickup?,
    ) {
        // Null input is refused; a nullSafe wrapper is needed to write a null Pickup.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("city_id")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
