/*
 * Converts Param to and from a JSON object with Moshi, passing the "values" list and the "key"
 * string to adapters obtained from the Moshi instance. fromJson reads fields in any order, skips
 * unknown names and records in a bit mask which fields were present. When a field is missing, it
 * builds Param through Kotlin's synthetic default-argument constructor, which it finds by
 * reflection once and then caches. toJson writes both names in a fixed order.
 */
package kz.lanvotia.common

import java.lang.reflect.Constructor

class ParamJsonAdapter(moshi: com.squareup.moshi.Moshi): com.squareup.moshi.JsonAdapter<Param>() {
    /**
     * The position of each name here is what selectName returns below: 0 for values, 1 for key.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("values", "key")

    private val valuesAdapter: com.squareup.moshi.JsonAdapter<List<String>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), setOf<Annotation>(), "values")

    private val keyAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "key")

    @Volatile
    private var constructorRef: Constructor<Param>? = null
    override fun fromJson(reader: com.squareup.moshi.JsonReader): Param {
        var values: List<String>? = null
        var key: String? = null
        // Each set bit marks a parameter that still needs its default: bit 0 is values, bit 1 is
        // key. For example, JSON with only key clears bit 1 and leaves 0xfffffffd, so values takes
        // its default null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    values = valuesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null for key is rejected instead of falling back to the
                    // empty-string default.
                    key = keyAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("key", "key", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields were read, so no default values are needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return Param(
                values = values,
                key = key as String
            )
        }
        val localConstructor: Constructor<Param>? = constructorRef
        val constructorToUse =
            if (localConstructor == null) {
                // The synthetic constructor takes the two parameters, the mask, and a marker
                // passed as null. Two threads may both run this lookup, which only repeats the
                // same work.
                val newConstructor = Param::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = newConstructor
                newConstructor
            } else {
                localConstructor
            }
        return constructorToUse.newInstance(values,key,mask0, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Param?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.name("key")
        keyAdapter.toJson(writer, value_.key)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Param").append(')') }
}
