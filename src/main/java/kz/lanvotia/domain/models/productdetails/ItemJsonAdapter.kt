/*
 * Reads and writes Item as a JSON object with "title", "value", "link" and "redirect_url", all
 * through one string adapter. Reading clears a mask bit for each key seen. It picks the plain
 * constructor when all four keys appeared; otherwise it uses the cached default-argument
 * constructor, which fills absent keys with their null defaults. Unknown keys are skipped, and
 * writing emits all four keys in a fixed order.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
    @Volatile
    private var constructorRef: Constructor<Item>? = null
    /**
     * The order must match the when branches; index 3 is "redirect_url".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "value", "link", "redirect_url")
    /**
     * This adapter serves all four properties, not only title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Item {
        reader.beginObject()
        var title: String? = null
        var value: String? = null
        var link: String? = null
        // Bits are title 1, value 2, link 4 and redirectUrl 8. Reading all four leaves -16.
        // Reading only title and link gives -6, so value and redirectUrl stay null.
        var mask = -1
        var redirectUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    value = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    link = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    redirectUrl = this.stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // selectName does not consume an unknown name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read; otherwise the synthetic constructor fills in the defaults.
        return if (mask == -16) {
            Item(title, value, link, redirectUrl)
        } else {
            // Reflection runs only when the cache is empty, and the reference is stored for later
            // partial reads.
            val localConstructorRef = this.constructorRef ?: Item::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            (localConstructorRef.newInstance(
                title,
                value,
                link,
                redirectUrl,
                mask,
                null
            ) as Item)
        }
    }

    override fun toJson(writer: JsonWriter, value: Item?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields go to the string adapter, and the writer's serializeNulls setting decides
        // whether they appear in the output.
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("value")
        this.stringAdapter.toJson(writer, value.value)
        writer.name("link")
        this.stringAdapter.toJson(writer, value.link)
        writer.name("redirect_url")
        this.stringAdapter.toJson(writer, value.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 equals the length of the appended text.
        val builder = StringBuilder(26)
        builder.append("GeneratedJsonAdapter(Item)")
        return builder.toString()
    }
}
