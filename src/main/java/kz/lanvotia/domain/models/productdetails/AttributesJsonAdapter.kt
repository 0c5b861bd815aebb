/*
 * Reads and writes Attributes as a JSON object with keys "code", "title" and "items". While
 * reading, it records in a bit mask which keys appeared. If all three appeared, it calls the plain
 * constructor. Otherwise it uses the Kotlin default-argument constructor, which is looked up by
 * reflection once and then cached, so absent keys take their declared defaults. Writing always
 * emits the three keys in that order.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Attributes>() {
    @Volatile
    private var constructorRef: Constructor<Attributes>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "items")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val itemListAdapter: JsonAdapter<List<AttributeItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AttributeItem::class.java
        ), emptySet(), "items"
    )

    override fun fromJson(reader: JsonReader): Attributes {
        reader.beginObject()
        var code: String? = null
        var title: String? = null
        var items: List<AttributeItem>? = null
        // Bits start set, meaning "use the default", and each key read clears its bit (code 1,
        // title 2, items 4). Reading all three gives -8. Reading only code gives -2, so title and
        // items fall back to their defaults. A repeated key keeps its last value.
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
                    items = this.itemListAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read; otherwise the synthetic constructor fills in the defaults.
        return if (mask == -8) {
            Attributes(code, title, items)
        } else {
            // The extra Int parameter receives the mask, and Kotlin applies a default only where
            // the matching bit is still set.
            val localConstructorRef = this.constructorRef ?: Attributes::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            (localConstructorRef.newInstance(code, title, items, mask, null) as Attributes)
        }
    }

    override fun toJson(writer: JsonWriter, value: Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are handed to the delegate adapters. Whether they appear as JSON null or
        // are dropped follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("items")
        this.itemListAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 is exactly the length of the appended text.
        val builder = StringBuilder(32)
        builder.append("GeneratedJsonAdapter(Attributes)")
        return builder.toString()
    }
}
