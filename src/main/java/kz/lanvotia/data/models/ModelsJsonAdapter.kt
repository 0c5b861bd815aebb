/*
 * Converts between a Models value and a JSON object whose one known key is "models", which holds a
 * list of strings. fromJson reads the object's keys in any order and records in a bit mask whether
 * "models" was present. That mask decides between the primary constructor and Kotlin's
 * default-argument constructor, which is looked up by reflection and kept in constructorCache.
 * toJson always writes the single key.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModelsJsonAdapter(moshi: Moshi) : JsonAdapter<Models>() {
    private val options = JsonReader.Options.of("models")

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "models")

    /**
     * Volatile, so a constructor cached by one thread is visible to calls on other threads.
     */
    @Volatile
    private var constructorCache: Constructor<Models>? = null

    override fun fromJson(reader: JsonReader): Models {
        var modelsList: List<String>? = null
        // All bits start set, and reading "models" clears bit 0. So -2 means the key was seen and
        // -1 means it was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for this key throws instead of being stored. If the key appears
                    // twice, the later list replaces the earlier one.
                    modelsList = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("models", "models", reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return Models(modelsList!!)
        } else {
            // The default-arguments constructor is looked up once and reused
            val localConstructor: Constructor<Models> = this.constructorCache ?: Models::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructorCache = it }
            // Reached only when "models" is absent. The list is then null and bit 0 is still set
            // in the mask, so the default-argument constructor substitutes the parameter's own
            // default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(modelsList, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, models: Models?) {
        if (models == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("models")
        stringListAdapter.toJson(writer, models.models)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(28) { append("GeneratedJsonAdapter(Models)") }
    }
}
