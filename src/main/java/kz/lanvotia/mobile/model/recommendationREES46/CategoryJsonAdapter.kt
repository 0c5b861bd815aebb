/*
 * Converts Category to and from a JSON object with "name" and "id" keys. fromJson records in the
 * bitmask mask0 which keys it met. When both keys came, it calls the constructor directly.
 * Otherwise it calls Kotlin's synthetic defaults constructor by reflection, so absent properties
 * get their empty-string defaults, and it keeps that Constructor in constructorRef after the first
 * lookup. toJson always writes both keys.
 */
package kz.lanvotia.mobile.model.recommendationREES46

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    /**
     * selectName returns the position in this list, so 0 means name and 1 means id in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "name")

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Category>? = null

    override fun fromJson(reader: JsonReader): Category {
        var categoryName: String? = null
        var categoryId: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; only a
                    // missing key gets the default.
                    categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name",
                            reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 starts at -1 with all bits set, and each key found clears its bit: bit 0 for name,
        // bit 1 for id. 0xfffffffc means both were cleared. With only "id" present, mask0 stays
        // 0xfffffffd, so the else branch runs and name becomes "".
        return if (mask0 == 0xfffffffc.toInt()) {
            Category(
                    name = categoryName as String,
                    id = categoryId as String
            )
        } else {
            val localConstructor: Constructor<Category> = this.constructorRef ?: Category::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance( categoryName, categoryId, mask0,null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Category?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("Category").append(')').toString()
    }
}
