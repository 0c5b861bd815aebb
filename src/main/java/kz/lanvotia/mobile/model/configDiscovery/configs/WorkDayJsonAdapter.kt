/*
 * Converts WorkDay to and from a JSON object with keys "property1" and "property2", both read and
 * written through one nullable Boolean adapter. Reading records in a bitmask which keys appeared.
 * When both did, it calls the public constructor; otherwise it uses a reflectively found defaults
 * constructor cached in a volatile field. Writing always emits both keys, with null for an unset
 * flag.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkDayJsonAdapter(moshi: Moshi) : JsonAdapter<WorkDay>() {
    private val options: JsonReader.Options = JsonReader.Options.of("property1", "property2")
    /**
     * One nullable Boolean adapter serves both keys, since they share a type.
     */
    private val flagAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "property1")
    @Volatile
    private var constructorCache: Constructor<WorkDay>? = null
    override fun fromJson(reader: JsonReader): WorkDay {
        reader.beginObject()
        // Bit 0 clears for property1 and bit 1 for property2, so -1 becomes -4 when both are
        // present. For example, only property2 gives -1 and not 2, which is -3.
        var bitmask = -1
        var firstFlag: Boolean? = null
        var secondFlag: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstFlag = flagAdapter.fromJson(reader)
                    bitmask = bitmask and 0x00000001.inv()
                }
                1 -> {
                    secondFlag = flagAdapter.fromJson(reader)
                    bitmask = bitmask and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: WorkDay
        if (bitmask == -4) {
            result = WorkDay(firstFlag, secondFlag)
        } else {
            var constructor = constructorCache
            if (constructor == null) {
                constructor = WorkDay::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorCache = constructor
            }
            // The trailing null fills the marker slot. Each bit still set tells the constructor to
            // use the default instead of the passed null.
            result = constructor.newInstance(firstFlag,
                    secondFlag,
                    bitmask,
                    null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: WorkDay?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("property1")
        flagAdapter.toJson(writer, value.property1)
        writer.name("property2")
        flagAdapter.toJson(writer, value.property2)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("WorkDay").append(')')
    }
}
