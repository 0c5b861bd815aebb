/*
 * Converts a RelatedProduct to and from a JSON object with eight keys. sku and type are required:
 * an explicit JSON null throws at once via unexpectedNull, and an absent key throws via
 * missingProperty when the object is built. The other six properties each own a mask bit, which is
 * cleared when their key is read. If all six were read, the primary constructor runs. Otherwise a
 * cached reflective default-arguments constructor gets the mask, so the missing properties take
 * the class's defaults. toJson writes all eight keys in a fixed order.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductWithRelatedEntities_RelatedProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductWithRelatedEntities.RelatedProduct>() {

    /**
     * selectName maps these keys to 0 through 7 in this order, and the when branches below depend
     * on it. Reordering this list without reordering the branches mixes up fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sku", "type", "image", "title", "price", "priceUsd", "categories", "brand")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sku")

    /**
     * Built from the same String type as stringAdapter. The difference is that its results are
     * accepted when null instead of being checked.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    private val categoriesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "categories"
        )

    @Volatile
    private var constructorRef: Constructor<ProductWithRelatedEntities.RelatedProduct>? = null

    override fun fromJson(reader: JsonReader): ProductWithRelatedEntities.RelatedProduct {
        reader.beginObject()
        // A cleared bit marks a property read from JSON instead of left to its default
        var mask = -1
        var sku: String? = null
        var type: String? = null
        var image: String? = null
        var title: String? = null
        var price: String? = null
        var priceUsd: String? = null
        var categories: List<String>? = null
        var brand: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present "sku": null fails here; an absent "sku" is caught later by
                    // missingProperty.
                    sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    // Bits 2 through 7 (4, 8, 16, 32, 64, 128) belong to image through brand. Bits
                    // 0 and 1, for sku and type, are never cleared.
                    mask = mask and 4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    price = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    priceUsd = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    categories = categoriesAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All six optional bits are cleared only when the mask equals -1 and not (4+8+16+32+64+128
        // = 252), which is -253. For example, JSON with only sku, type and image leaves the mask
        // at -5, so this check fails and the default-arguments path runs.
        if (mask == -253) {
            return ProductWithRelatedEntities.RelatedProduct(
                sku ?: throw Util.missingProperty("sku", "sku", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                image,
                title,
                price,
                priceUsd,
                categories,
                brand
            )
        }

        // Some defaults are needed, so go through the synthetic default-arguments constructor
        val localConstructor = constructorRef ?: run {
            // Parameter types must match RelatedProduct's constructor in order, followed by the
            // int mask and the marker. A property added to the class needs a matching change here.
            val ctor = ProductWithRelatedEntities.RelatedProduct::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
            ctor
        }
        // The required checks repeat because this path also needs sku and type. In the -5 example,
        // bits 3 to 7 remain set, so title through brand take their defaults.
        return localConstructor.newInstance(
            sku ?: throw Util.missingProperty("sku", "sku", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            image,
            title,
            price,
            priceUsd,
            categories,
            brand,
            mask,
            null as Any?
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductWithRelatedEntities.RelatedProduct?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value.price)
        writer.name("priceUsd")
        nullableStringAdapter.toJson(writer, value.priceUsd)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.endObject()
    }

    /**
     * 63 is the exact length of the result: 21 + 41 + 1 characters.
     */
    override fun toString(): String =
        buildString(63) {
            append("GeneratedJsonAdapter(").append("ProductWithRelatedEntities.RelatedProduct").append(')')
        }
}
