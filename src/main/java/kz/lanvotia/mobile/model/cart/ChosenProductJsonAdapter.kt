/*
 * Converts ChosenProduct to and from JSON with Moshi. The init block prepares the key table and
 * the Boolean and String child adapters. fromJson walks the object's keys and records in a bit
 * mask which properties it saw. It then builds the object through the primary constructor, or
 * through Kotlin's default-arguments constructor when some keys were absent; that constructor is
 * found by reflection and cached in constructorRef. toJson writes the three keys back in a fixed
 * order.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import kotlin.jvm.internal.DefaultConstructorMarker

class ChosenProductJsonAdapter(moshi: Moshi) : JsonAdapter<ChosenProduct>() {
    /**
     * The key order here fixes the indices selectName returns, so it must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableStringAdapter: JsonAdapter<String?>
    /**
     * Holds the default-arguments constructor, looked up by reflection on first need and then
     * reused; volatile, so a stored value is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ChosenProduct>? = null

    init {
        options = JsonReader.Options.of("is_available", "sku", "type")
        val emptySet = emptySet<Annotation>()
        nullableBooleanAdapter = moshi.adapter(
            Boolean::class.javaObjectType, emptySet, "isAvailable")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet,
            "sku")
    }

    override fun toString(): String {
        // Capacity 35 is the exact length of GeneratedJsonAdapter(ChosenProduct).
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("ChosenProduct").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ChosenProduct {
        // All 32 bits start set, and reading key i clears bit i. A bit among 0–2 that is still set
        // at the end means that property was absent and takes its default.
        var mask0 = -1
        var isAvailable: Boolean? = null
        var sku: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present and clears bit 0; if a key
                    // repeats, its last value wins.
                    isAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    sku = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // Every property was read: the primary constructor can be called directly.
        if (mask0 == 0b11111111111111111111111111111000.toInt()) {
            return ChosenProduct(
                isAvailable = isAvailable,
                sku = sku,
                type = type
            )
        } else {
            // Example: JSON holding only sku leaves mask0 = -1 and not 2 = -3. Bits 0 and 2 stay
            // set, so isAvailable and type take their declared defaults.
            val localConstructor: Constructor<ChosenProduct> = this.constructorRef ?:
                (ChosenProduct::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                        DefaultConstructorMarker::class.java)).also { this.constructorRef = it }
            // The arguments follow the declared parameter order, then the mask, then a null
            // marker; absent values are passed as null and replaced according to the mask.
            return localConstructor.newInstance(
                isAvailable,
                sku,
                type,
                mask0,
               /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChosenProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including null-valued ones; whether nulls appear in the output
        // follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("is_available")
        nullableBooleanAdapter.toJson(writer, value.isAvailable)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value.sku)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
