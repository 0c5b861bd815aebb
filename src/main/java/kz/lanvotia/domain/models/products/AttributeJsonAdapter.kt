/*
 * Converts Attribute to and from a JSON object with "title" and "values" keys, handing each value
 * to an adapter taken from the Moshi instance. fromJson reads the keys in any order and records
 * which ones appeared in a bit mask. When a key is absent, it builds the object through the Kotlin
 * default-argument constructor, which it finds by reflection and caches.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AttributeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Attribute>() {
    /**
     * Positions in this list are the indices selectName returns, so they must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "values")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val valuesAdapter: JsonAdapter<List<Value>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Value::class.java),
            emptySet(),
            "values",
        )

    /**
     * Set on the first fromJson call that lacks a key. Volatile makes the stored constructor
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<Attribute>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Attribute {
        var title: String? = null
        var values: List<Value>? = null
        // Every bit starts set, meaning "use the default", and reading a key clears its bit. After
        // both title and values appear, -1 with 0x1 and 0x2 cleared gives -4.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    values = valuesAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both properties were read, so no default values are needed.
        return if (mask == -4) {
            Attribute(
                title = title,
                values = values,
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<Attribute> =
                this.constructorCache
                    ?: Attribute::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorCache = it }
            // With only title present the mask is -2, so bit 1 stays set and the constructor
            // supplies the default for values. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                title,
                values,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Attribute?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(Attribute)") }
}
