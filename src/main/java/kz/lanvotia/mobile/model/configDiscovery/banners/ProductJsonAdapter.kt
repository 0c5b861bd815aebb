/*
 * Converts Product to and from a JSON object with a single sku key. fromJson clears bit 1 of the
 * mask when sku appears, then uses the plain constructor or the cached reflective defaults
 * constructor. toJson writes sku, including a null value if the writer allows it.
 */
package kz.lanvotia.mobile.model.configDiscovery.banners

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sku")
    private val skuAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")

    @Volatile
    private var cachedConstructor: Constructor<Product>? = null

    override fun fromJson(reader: JsonReader): Product {
        reader.beginObject()
        var sku: String? = null
        // The mask stays -1 for {} and becomes -2 once sku is read, even as null.
        var needsMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { sku = skuAdapter.fromJson(reader); needsMask = needsMask and 1.inv() }
                else -> {}
            }
        }
        reader.endObject()
        // Every optional field was read: the primary constructor is enough
        if (needsMask == -2) {
            return Product(sku)
        }
        // Otherwise the defaults constructor fills the fields whose bits are still set
        val localConstructor = cachedConstructor
            ?: Product::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        // With mask -1 and bit 1 set, the constructor uses the null default of sku, so {} and
        // {"sku":null} give equal results.
        val result = localConstructor.newInstance(sku, needsMask, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Product?) {
        // A null Product throws here instead of being written as JSON null.
        var value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sku")
        skuAdapter.toJson(writer, value.sku)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(29) { append("GeneratedJsonAdapter(Product)") }
    }
}
