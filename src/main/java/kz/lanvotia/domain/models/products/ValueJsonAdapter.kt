/*
 * Converts Value to and from a two-key JSON object, tracking in a bitmask which keys appeared.
 * When both arrive the plain constructor is used; otherwise a cached reflective constructor
 * receives the mask so Value's own defaults fill the gaps.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValueJsonAdapter(moshi: Moshi) : JsonAdapter<Value?>() {

    private val options: JsonReader.Options = JsonReader.Options.of("value_ru", "code")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "valueRu")

    /**
     * Looked up on the first partial object and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<Value>? = null

    override fun fromJson(reader: JsonReader): Value? {
        reader.beginObject()
        // Bit 0 stands for value_ru and bit 1 for code; each starts set and is cleared when its
        // key is read, even if the value is null.
        var i = -1
        var str: String? = null
        var str2: String? = null
        while (reader.hasNext()) {
            val v = reader.selectName(options)
            if (v != -1) {
                if (v != 0) {
                    if (v == 1) {
                        str2 = stringAdapter.fromJson(reader)
                        i = i and 2.inv()
                    }
                } else {
                    str = stringAdapter.fromJson(reader)
                    i = i and 1.inv()
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Both properties were read, so the defaults constructor is not needed
        if (i == -4) {
            return Value(str, str2)
        }
        // Example: a body with only code leaves i at -3 with bit 0 still set, so valueRu takes its
        // default; as both defaults are null, the outcome equals passing null.
        val constructor = this.constructorRef ?: Value::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return constructor.newInstance(str, str2, i as Any, null)
    }

    override fun toJson(writer: JsonWriter, value: Value?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("value_ru")
            stringAdapter.toJson(writer, value.valueRu)
            writer.name("code")
            stringAdapter.toJson(writer, value.code)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(27) { append("GeneratedJsonAdapter(Value)") }
    }
}
