/*
 * Maps the DeviceInfo.Browser object to and from JSON with the type and version keys. fromJson
 * collects both values through one String adapter and marks each key seen by clearing its bit in a
 * mask. The mask then picks either the direct constructor or a reflected defaults constructor that
 * is looked up once and kept in a volatile field. toJson writes both keys in a fixed order and
 * throws on a null Browser.
 */
package kz.lanvotia.mobile.features.configs.domain.deviceInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo.Browser

class DeviceInfo_BrowserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Browser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "version")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    @Volatile
    private var cachedConstructor: Constructor<Browser>? = null

    override fun fromJson(reader: JsonReader): Browser {
        // Each bit still set marks a property that was absent and takes its default value.
        var mask = -1
        var type: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Repeated keys keep the last value read, and unknown keys are skipped with their
            // values.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    version = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with -4 means both bits were cleared, that is, both keys came in.
        if (mask == -4) {
            return Browser(type = type, version = version)
        } else {
            // An empty JSON object leaves the mask at -1, so both parameters take their declared
            // defaults.
            val localConstructor: Constructor<Browser> = this.cachedConstructor ?: Browser::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(type, version, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Browser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(DeviceInfo.Browser); 40 is only an initial capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeviceInfo.Browser").append(')')
    }
}
