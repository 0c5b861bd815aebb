/*
 * Reads and writes Color as a JSON object with keys "code", "title", "color_type" and "hex".
 * Reading clears one mask bit per key seen. With all four keys it calls the plain constructor;
 * otherwise it uses the default-argument constructor, found by reflection and cached. Every Color
 * default is null, so a missing key and an explicit null end up the same. Writing emits all four
 * keys in a fixed order.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ColorJsonAdapter(moshi: Moshi) : JsonAdapter<Color>() {
    @Volatile
    private var constructorRef: Constructor<Color>? = null
    /**
     * The order must match the when branches; "color_type" is the JSON name for colorType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "color_type", "hex")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * javaObjectType requests the boxed Long adapter, matching the nullable Long? property.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "colorType")

    override fun fromJson(reader: JsonReader): Color {
        reader.beginObject()
        var code: String? = null
        var title: String? = null
        var colorType: Long? = null
        var hex: String? = null
        // Bits are code 1, title 2, colorType 4 and hex 8. Reading all four gives -1 with bits 1,
        // 2, 4 and 8 cleared, which is -16. Reading only hex gives -9, so the first three keep
        // their null defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    code = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    colorType = this.longAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    hex = this.stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read; otherwise the synthetic constructor fills in the defaults.
        return if (mask == -16) {
            Color(code, title, colorType, hex)
        } else {
            // Reflection runs only when the cache is empty, and later partial reads reuse the
            // stored reference.
            val localConstructorRef = this.constructorRef ?: Color::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            (localConstructorRef.newInstance(
                code,
                title,
                colorType,
                hex,
                mask,
                null
            ) as Color)
        }
    }

    override fun toJson(writer: JsonWriter, value: Color?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("color_type")
        // colorType is written under its JSON name, so the output reads back through fromJson.
        this.longAdapter.toJson(writer, value.colorType)
        writer.name("hex")
        this.stringAdapter.toJson(writer, value.hex)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 27 equals the length of the appended text.
        val builder = StringBuilder(27)
        builder.append("GeneratedJsonAdapter(Color)")
        return builder.toString()
    }
}
