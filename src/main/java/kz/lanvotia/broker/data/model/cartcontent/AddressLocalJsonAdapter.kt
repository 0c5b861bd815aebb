/*
 * Converts AddressLocal to and from a JSON object with Moshi. fromJson reads keys in any order
 * into locals, skips unknown ones and clears one mask bit for each known key it meets. It then
 * builds the object directly when all eight keys appeared, or otherwise through the Kotlin
 * defaults constructor, which it looks up by reflection once and caches. toJson writes all eight
 * keys in a fixed order. The string fields share one adapter, and geo goes through the GeoLocal
 * adapter from the same Moshi instance.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AddressLocalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressLocal>() {

    /**
     * Key order here fixes the index selectName returns, and so the bit each field owns: index n
     * clears bit n, e.g. zipcode is index 7 and clears 0x80.
     */
    private val options = JsonReader.Options.of(
        "apartment",
        "city",
        "floor",
        "geo",
        "house",
        "region",
        "street",
        "zipcode"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "apartment")
    private val geoLocalAdapter: JsonAdapter<GeoLocal?> = moshi.adapter(GeoLocal::class.java, emptySet(), "geo")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AddressLocal>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AddressLocal)"

    override fun fromJson(reader: JsonReader): AddressLocal {
        reader.beginObject()
        // Starts with all bits set; after the loop, set bits among the low eight mark the fields
        // whose keys never appeared.
        var localMask = -1

        // locals
        var apartment: String? = null
        var city: String? = null
        var floor: String? = null
        var geo: GeoLocal? = null
        var house: String? = null
        var region: String? = null
        var street: String? = null
        var zipcode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null still
                    // counts as present and clears the bit.
                    apartment = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xFFFFFFFE.toInt() // clear bit 0
                }
                1 -> {
                    city = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xFFFFFFFD.toInt() // clear bit 1
                }
                2 -> {
                    floor = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xFFFFFFFB.toInt() // clear bit 2
                }
                3 -> {
                    geo = geoLocalAdapter.fromJson(reader)
                    localMask = localMask and 0xFFFFFFF7.toInt() // clear bit 3
                }
                4 -> {
                    house = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xFFFFFFEF.toInt() // clear bit 4
                }
                5 -> {
                    region = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xFFFFFFDF.toInt() // clear bit 5
                }
                6 -> {
                    street = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xFFFFFFBF.toInt() // clear bit 6
                }
                7 -> {
                    zipcode = stringAdapter.fromJson(reader)
                    localMask = localMask and 0xFFFFFF7F.toInt() // clear bit 7
                }
            }
        }
        reader.endObject()

        // All fields provided?
        // Generator uses 0xFFFFFF00 as "all okay" mask
        if (localMask == -256) {
            // Fast path: construct directly
            return AddressLocal(
                apartment,
                city,
                floor,
                geo,
                house,
                region,
                street,
                zipcode
            )
        } else {
            // Slow path: use the synthetic defaults constructor with mask
            var ctor = constructorRef
            if (ctor == null) {
                // The parameter types must match the defaults constructor exactly: the eight
                // property types in declaration order, then an int mask and the marker class, or
                // the lookup throws NoSuchMethodException.
                ctor = AddressLocal::class.java.getDeclaredConstructor(
                    String::class.java,   // apartment
                    String::class.java,   // city
                    String::class.java,   // floor
                    GeoLocal::class.java, // geo
                    String::class.java,   // house
                    String::class.java,   // region
                    String::class.java,   // street
                    String::class.java,   // zipcode
                    Int::class.javaPrimitiveType, // mask1
                    DefaultConstructorMarker::class.java
                )
                constructorRef = ctor
            }
            // Example: if only city is given, the mask is 0xFFFFFFFD (-3), so the constructor
            // takes the default null for the other seven; the trailing null fills the marker
            // parameter.
            return ctor.newInstance(
                apartment,
                city,
                floor,
                geo,
                house,
                region,
                street,
                zipcode,
                localMask,
                null
            )
        }
    }

    /**
     * Every key is written, even for null fields; whether those nulls appear in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AddressLocal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("apartment")
        stringAdapter.toJson(writer, value.apartment)

        writer.name("city")
        stringAdapter.toJson(writer, value.city)

        writer.name("floor")
        stringAdapter.toJson(writer, value.floor)

        writer.name("geo")
        geoLocalAdapter.toJson(writer, value.geo)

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
