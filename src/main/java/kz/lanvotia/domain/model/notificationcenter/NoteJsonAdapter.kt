/*
 * Reads and writes Note objects as JSON for Moshi. fromJson matches each key against a fixed name
 * table and hands each value to a per-type adapter built once from the Moshi instance. It also
 * records in a bitmask which optional fields appeared. If all of them appeared, it calls Note's
 * primary constructor; otherwise it uses Kotlin's defaults constructor, found by reflection and
 * cached. toJson writes every field back under the same keys.
 */
package kz.lanvotia.domain.model.notificationcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kz.lanvotia.domain.models.Product
import kz.lanvotia.mobile.linker.domain.model.Link
import java.lang.reflect.Constructor
import java.util.Date

class NoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Note>() {
    /**
     * selectName returns a key's index in this list, so this order must match the numbered cases
     * in fromJson; reordering one without the other sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "body", "created_at",
        "image", "note_type", "status", "title", "rees_link", "link", "product", "products")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * This one adapter serves body, image, noteType, status, title and reesLink.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "body")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
        emptySet(), "createdAt")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "link")

    private val nullableProductAdapter: JsonAdapter<Product?> =
        moshi.adapter(Product::class.java, emptySet(), "product")

    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(), "products")

    @Volatile
    private var constructorRef: Constructor<Note>? = null

    override fun fromJson(reader: JsonReader): Note {
        reader.beginObject()
        // A cleared bit marks an optional parameter that was read from the JSON
        var mask = -1
        // Nullable locals mark "not read yet" for the required id and createdAt, which are checked
        // only after the whole object has been read.
        var id: String? = null
        var body: String?  = null
        var createdAt: Date? = null
        var image: String? = null
        var noteType: String? = null
        var status: String? = null
        var title: String? =  null
        var reesLink: String?  = null
        var link: Link?  = null
        var product: Product? =null
        var products: List<Product>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id fails here, while a missing id fails later at
                // construction.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 ->  {
                    body = nullableStringAdapter.fromJson(reader)
                    // Bit positions follow constructor parameter order: body is parameter 1, so
                    // 0xfffffffd clears bit 1, image at position 3 clears bit 3, and so on up to
                    // products at bit 10. An explicit JSON null still clears the bit.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> createdAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                3 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    noteType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    reesLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    link = nullableLinkAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    product = nullableProductAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    products = nullableListOfProductAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        // endObject runs before the required checks, so a missing id or createdAt is reported only
        // after the full object has been consumed.
        reader.endObject()
        // All optional parameters present: call the primary constructor directly
        return if (mask == 0xfffff805.toInt()) {
            // This branch needs bits 1 and 3–10 cleared while bit 0 (id), bit 2 (createdAt) and
            // bits 11 and up stay set, which is exactly 0xfffff805.
            Note(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                body = body,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                image = image,
                noteType = noteType,
                status  = status,
                title = title,
                reesLink = reesLink,
                link = link,
                product = product,
                products = products
            )
        } else {
            // Otherwise use the synthetic defaults constructor so missing values get their defaults
            val localConstructor: Constructor<Note> = constructorRef ?: Note::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Date::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Link::class.java,
                Product::class.java, List::class.java,Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // mask tells the defaults constructor which parameters to replace with their declared
            // defaults, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                body,
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                image,
                noteType,
                status,
                title,
                reesLink,
                link,
                product,
                products,
                mask,
                null
            )
        }
    }

    /**
     * Writes all eleven keys in the order of options, passing each field, null or not, to its
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: Note?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("created_at")
        dateAdapter.toJson(writer, value.createdAt)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("note_type")
        nullableStringAdapter.toJson(writer, value.noteType)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("rees_link")
        nullableStringAdapter.toJson(writer, value.reesLink)
        writer.name("link")
        nullableLinkAdapter.toJson(writer, value.link)
        writer.name("product")
        nullableProductAdapter.toJson(writer, value.product)
        writer.name("products")
        nullableListOfProductAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Note)"
    }
}
