/*
 * Reads and writes the DeviceInfo.Application object with the install_date and version keys, both
 * through one shared String adapter. fromJson clears a bit for each key found and, if both
 * appeared, calls the constructor directly. Otherwise it passes the mask to a reflected defaults
 * constructor, which is found once and cached in a volatile field. toJson always writes both keys
 * in a fixed order and refuses a null value.
 */
package kz.lanvotia.mobile.features.configs.domain.deviceInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo.Application

class DeviceInfo_ApplicationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Application>() {
    /**
     * Index 0 is install_date and index 1 is version, matching the when branches and the bits 0x1
     * and 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("install_date", "version")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "installDate")

    @Volatile
    private var cachedConstructor: Constructor<Application>? = null

    override fun fromJson(reader: JsonReader): Application {
        // Each bit still set marks a property that was absent and takes its default value.
        var mask = -1
        var installDate: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options come back as -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> {
                    installDate = stringAdapter.fromJson(reader)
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
        // -4 is -1 with bits 0x1 and 0x2 cleared, so both keys were read.
        if (mask == -4) {
            return Application(installDate = installDate, version = version)
        } else {
            // With only version present the mask is -2, so the set bit 0x1 tells the defaults
            // constructor to use the default for installDate.
            val localConstructor: Constructor<Application> = this.cachedConstructor ?:
            Application::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            return localConstructor.newInstance(installDate, version, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Application?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("install_date")
        stringAdapter.toJson(writer, value.installDate)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DeviceInfo.Application").append(')')
    }
}
