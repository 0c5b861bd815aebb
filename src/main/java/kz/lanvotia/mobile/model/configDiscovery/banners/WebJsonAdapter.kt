/*
 * Converts the single-field Web object to and from a JSON object keyed "url" using Moshi. Reading
 * records in a bitmask whether url appeared. It then chooses between the plain constructor and a
 * reflectively found defaults constructor, which is cached after the first lookup. Writing always
 * emits the url key through the same String adapter.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebJsonAdapter(moshi: Moshi) : JsonAdapter<Web>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    @Volatile
    private var constructorCache: Constructor<Web>? = null
    override fun fromJson(reader: JsonReader): Web {
        reader.beginObject()
        // Starts with every bit set. Clearing bit 0 marks url as seen, so {"url":null} gives -2
        // and passes null explicitly, while {} leaves -1.
        var bitmask = -1
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = urlAdapter.fromJson(reader)
                    bitmask = bitmask and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: Web
        if (bitmask == -2) {
            result = Web(url)
        } else {
            var constructor = constructorCache
            if (constructor == null) {
                // The extra int and marker parameter types select the constructor that fills Web's
                // default for each bit still set.
                constructor = Web::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorCache = constructor
            }
            result = constructor.newInstance(url, bitmask, null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Web?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Web").append(')')
    }
}
