/*
 * Converts JSON objects to Sticker and back. fromJson matches each key against a fixed name table,
 * records which keys it saw in a bit mask, and then builds the Sticker. If every key was present,
 * it calls the plain constructor. Otherwise, it calls the Kotlin default-argument constructor
 * through reflection so that missing properties get their declared defaults. That reflective
 * constructor is looked up once and cached. toJson writes the ten keys in the same fixed order.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StickerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Sticker>() {
    /**
     * The order here fixes the indexes 0–9 that selectName returns, which must line up with the
     * when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background_color",
            "created_at", "id", "image", "priority", "slug", "text_color", "title", "updated_at",
            "description")

    /**
     * A single adapter is shared by all nine String properties; its boxed String type allows null
     * values.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "backgroundColor")

    /**
     * javaObjectType gives the boxed Integer, so a null priority can be read and written.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "priority")

    /**
     * Volatile makes a constructor cached by one thread visible to other threads; a race only
     * means two threads each look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Sticker>? = null

    /**
     * Finds the synthetic constructor Kotlin generates for default arguments: the ten property
     * types in declaration order, an int mask of the properties to default, and a marker
     * parameter. The parameter list must match Sticker exactly or the lookup throws.
     */
    private fun constructorRef(): Constructor<Sticker> {
        constructorRef?.let {
            return it
        } ?: run {
            val constructor =
                Sticker::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                         Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                return constructor
        }
    }

    override fun fromJson(reader: JsonReader): Sticker {
        var backgroundColor: String? = null
        var createdAt: String? = null
        var id: String? = null
        var image: String? = null
        var priority: Int? = null
        var slug: String? = null
        var textColor: String? = null
        var title: String? = null
        var updatedAt: String? = null
        var description: String? = null
        // The mask starts with all bits set, and each key read clears its bit. With all ten keys
        // present, the result is -1 and not 1023, which is -1024.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so the reader stays positioned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property is set to null
                    // rather than defaulted; here both give null.
                    backgroundColor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    priority = intAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    slug = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    textColor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
            }
        }
        reader.endObject()
        // The value -1024 means bits 0–9 are all cleared, so no default is needed and reflection
        // is avoided. For example, if only "id" is missing, the mask is -1024 or 4, which is
        // -1020, and the reflective path is taken.
        if (mask0 == -1024) {
            return Sticker(backgroundColor, createdAt, id, image, priority,
                slug, textColor, title, updatedAt, description)
        } else {
            // Passes mask0 so the synthetic constructor substitutes the declared default for every
            // set bit, with null for the marker argument.
            return  constructorRef().newInstance(backgroundColor, createdAt, id, image, priority,
                        slug, textColor, title, updatedAt, description, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Sticker?) {
        if (value == null) {
            // A null Sticker is rejected here; callers that may write null must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are emitted in the same order as the options table, one per property.
        writer.beginObject()
        writer.name("background_color")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * The capacity of 29 equals the length of "GeneratedJsonAdapter(Sticker)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Sticker").append(')')
    }
}
