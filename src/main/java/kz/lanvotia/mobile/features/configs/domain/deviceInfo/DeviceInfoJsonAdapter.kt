/*
 * Converts between JSON objects and DeviceInfo for Moshi. Each nested object goes to the adapter
 * Moshi resolves for its type, and every string key goes to one shared String adapter. fromJson
 * reads keys in any order and records which of the nine were seen in a bit mask. It then builds
 * the object either through the plain constructor or through a reflected defaults constructor that
 * fills in the absent ones. toJson writes all nine keys in a fixed order, and the reflected
 * constructor is looked up once and cached in a volatile field shared by all calls.
 */
package kz.lanvotia.mobile.features.configs.domain.deviceInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo.Application
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo.Browser
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo.Location
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo.Os

class DeviceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceInfo>() {
    /**
     * Position in this list is the index selectName returns, so it must stay in step with the when
     * branches and the bit each branch clears. A new key needs a new entry, branch, bit, full-mask
     * constant and constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application", "browser", "id", "ip_address",
        "location", "manufacture", "model", "os", "type")

    private val applicationAdapter: JsonAdapter<Application?> = moshi.adapter(Application::class.java,
        emptySet(), "application")

    private val browserAdapter: JsonAdapter<Browser?> = moshi.adapter(Browser::class.java, emptySet(), "browser")

    /**
     * One String adapter serves all five string keys: id, ip_address, manufacture, model and type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val locationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java, emptySet(),
        "location")

    private val osAdapter: JsonAdapter<Os?> = moshi.adapter(Os::class.java, emptySet(), "os")

    /**
     * Filled on the first read that misses a key. Concurrent first reads may each look it up,
     * which only stores the same constructor twice.
     */
    @Volatile
    private var cachedConstructor: Constructor<DeviceInfo>? = null

    override fun fromJson(reader: JsonReader): DeviceInfo {
        // Each bit still set marks a property that was absent and takes its default value.
        var mask = -1
        var application: Application? = null
        var browser: Browser? = null
        var id: String? = null
        var ipAddress: String? = null
        var location: Location? = null
        var manufacture: String? = null
        var model: String? = null
        var os: Os? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys fall to -1 and are skipped along with their values. A repeated key
            // overwrites the earlier value and clears a bit that is already cleared.
            when (reader.selectName(options)) {
                0 -> {
                    application = applicationAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    browser = browserAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    ipAddress = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    location = locationAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    manufacture = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    model = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    os = osAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, meaning every key was present, so the plain
        // constructor can be called without defaults.
        if (mask == -512) {
            return DeviceInfo(
                application = application,
                browser = browser,
                id = id,
                ipAddress = ipAddress,
                location = location,
                manufacture = manufacture,
                model = model,
                os = os,
                type = type
            )
        } else {
            // Some key was absent, so the synthetic constructor is used; it takes the values plus
            // the mask and a marker, and uses the declared default for each parameter whose bit is
            // still set. With only id and model present, bits 0x4 and 0x40 are cleared and the
            // mask is -69.
            val localConstructor: Constructor<DeviceInfo> = this.cachedConstructor ?:
            DeviceInfo::class.java.getDeclaredConstructor(Application::class.java, Browser::class.java,
                String::class.java, String::class.java, Location::class.java, String::class.java, String::class.java,
                Os::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(application, browser, id, ipAddress, location, manufacture, model, os,
                    type, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DeviceInfo?) {
        // A null DeviceInfo is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they were read in, and null
        // properties are handed to the nested adapters as null.
        writer.beginObject()
        writer.name("application")
        applicationAdapter.toJson(writer, value.application)
        writer.name("browser")
        browserAdapter.toJson(writer, value.browser)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("ip_address")
        stringAdapter.toJson(writer, value.ipAddress)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("manufacture")
        stringAdapter.toJson(writer, value.manufacture)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("os")
        osAdapter.toJson(writer, value.os)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Yields GeneratedJsonAdapter(DeviceInfo); 32 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DeviceInfo").append(')')
    }
}
