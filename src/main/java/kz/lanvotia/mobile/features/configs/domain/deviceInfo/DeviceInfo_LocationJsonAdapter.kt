/*
 * Converts the DeviceInfo.Location object to and from JSON using the lat and lng keys, which one
 * shared String adapter reads and writes. fromJson tracks in a mask which keys arrived and builds
 * the object directly when both did. Otherwise it goes through a cached reflected constructor that
 * applies defaults for the missing ones. toJson always emits lat then lng and rejects a null
 * Location.
 */
package kz.lanvotia.mobile.features.configs.domain.deviceInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo.Location

class DeviceInfo_LocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Location>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

    /**
     * Serves both lat and lng; no number adapter is involved.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lat")

    /**
     * Set on the first read that misses a key and reused by later reads.
     */
    @Volatile
    private var cachedConstructor: Constructor<Location>? = null

    override fun fromJson(reader: JsonReader): Location {
        // Each bit still set marks a property that was absent and takes its default value.
        var mask = -1
        var lat: String? = null
        var lng: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    lng = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With only lat present the mask is -1 and not 0x1, which is -2. This check then fails,
        // and the reflected constructor gives lng its default.
        if (mask == -4) {
            return Location(lat = lat, lng = lng)
        } else {
            val localConstructor: Constructor<Location> = this.cachedConstructor ?: Location::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(lat, lng, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Location?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        stringAdapter.toJson(writer, value.lat)
        writer.name("lng")
        stringAdapter.toJson(writer, value.lng)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeviceInfo.Location").append(')')
    }
}
