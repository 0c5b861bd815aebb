/*
 * Reads and writes BannerCatalog objects as JSON objects with the keys id, title and filter, and
 * hands each value to an adapter obtained from the Moshi instance. fromJson walks the object once,
 * drops unknown keys and records in a bit mask which optional keys it saw. It then calls either
 * the primary constructor or Kotlin's defaults constructor, found by reflection and cached after
 * the first lookup. toJson writes the three keys in a fixed order.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BannerCatalogJsonAdapter(moshi: Moshi) : JsonAdapter<BannerCatalog>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "filter")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val filterAdapter: JsonAdapter<BannerCatalogFilter> = moshi.adapter(BannerCatalogFilter::class.java, emptySet(), "filter")

    @Volatile
    private var cachedConstructor: Constructor<BannerCatalog>? = null

    override fun fromJson(reader: JsonReader): BannerCatalog {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var filter: BannerCatalogFilter? = null
        // Bit 2 stands for title and bit 4 for filter, and a bit still set means that key was
        // absent. id has no bit because it has no default and must be present. Example:
        // {"id":"a","title":null} ends with -1 and not 2 = -3.
        var needsMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for id throws here, while a missing id throws missingProperty after
                // the loop.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> { title = titleAdapter.fromJson(reader); needsMask = needsMask and 2.inv() }
                2 -> { filter = filterAdapter.fromJson(reader); needsMask = needsMask and 4.inv() }
                else -> {}
            }
        }
        reader.endObject()
        // Every optional field was read: the primary constructor is enough
        if (needsMask == -7) {
            return BannerCatalog(id ?: throw Util.missingProperty("id", "id", reader), title, filter)
        }
        // Otherwise the defaults constructor fills the fields whose bits are still set
        val localConstructor = cachedConstructor
            ?: BannerCatalog::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, BannerCatalogFilter::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        val result = localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), title, filter, needsMask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value_: BannerCatalog?) {
        var value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("filter")
        filterAdapter.toJson(writer, value.filter)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(BannerCatalog)") }
    }
}
