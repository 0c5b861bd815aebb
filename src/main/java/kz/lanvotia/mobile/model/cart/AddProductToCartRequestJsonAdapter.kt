/*
 * Converts AddProductToCartRequest to and from JSON for Moshi. fromJson matches each key against
 * options and decodes it with one of four child adapters: strings, ProductWithRelatedEntities,
 * ProductCC and a list of RelatedProduct. For each key it reads, it clears that property's bit in
 * a mask. The mask then picks the direct constructor or the reflective defaults constructor cached
 * in constructorRef. toJson writes the same five keys in option order.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.products.ProductCC
import com.squareup.moshi.internal.Util

class AddProductToCartRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddProductToCartRequest>() {
    /**
     * relatedProducts is read and written under the snake_case key related_products, while the
     * other four keys match their property names. The order here fixes the indices used in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cityId", "id", "productWithRelatedEntities", "product", "related_products")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Annotation>(),
        "cityId")

    private val productWithRelatedEntitiesAdapter: JsonAdapter<ProductWithRelatedEntities?> =
        moshi.adapter(ProductWithRelatedEntities::class.java, setOf<Annotation>(),
            "productWithRelatedEntities")

    private val productAdapter: JsonAdapter<ProductCC?> = moshi.adapter(ProductCC::class.java,
        setOf<Annotation>(), "product")

    /**
     * Built from a parameterized List type, so each element is decoded by Moshi's adapter for
     * RelatedProduct; the list itself may be null.
     */
    private val nullableListOfRelatedProductAdapter: JsonAdapter<List<ProductWithRelatedEntities.RelatedProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ProductWithRelatedEntities.RelatedProduct::class.java), setOf<Annotation>(),
            "related_products")

    /**
     * Volatile, so the cached constructor is visible across threads; a race on first use only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AddProductToCartRequest>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("AddProductToCartRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AddProductToCartRequest {
        var cityId: String? = null
        var id: String? = null
        var productWithRelatedEntities: ProductWithRelatedEntities? = null
        var product: ProductCC? = null
        var relatedProducts: List<ProductWithRelatedEntities.RelatedProduct>? = null
        // Bits 0 to 4 map to cityId, id, productWithRelatedEntities, product and relatedProducts,
        // and a set bit means the default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    cityId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    productWithRelatedEntities = productWithRelatedEntitiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    product = productAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    relatedProducts = nullableListOfRelatedProductAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 means all five low bits were cleared, that is, every key appeared. If only
        // related_products was missing, the mask is 0xFFFFFFF0 and the defaults constructor fills
        // that property with null.
        return if (mask0 == 0xFFFFFFE0.toInt()) {
            AddProductToCartRequest(
                cityId = cityId,
                id = id,
                productWithRelatedEntities = productWithRelatedEntities,
                product = product,
                relatedProducts = relatedProducts
            )
        } else {
            // Some defaulted properties were absent: use the synthetic defaults constructor
            val localConstructor: Constructor<AddProductToCartRequest> =
                this.constructorRef ?:
                AddProductToCartRequest::class.java.getDeclaredConstructor(
                    String::class.java,String::class.java,ProductWithRelatedEntities::class.java,ProductCC::class.java,List::class.java,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Argument order must match the getDeclaredConstructor types: the five properties, the
            // int mask, then a null marker.
            localConstructor.newInstance(
                cityId,
                id,
                productWithRelatedEntities,
                product,
                relatedProducts,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddProductToCartRequest?) {
        // Null values are refused; the nullSafe wrapper handles them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written whether null or not, and the writer's serializeNulls setting
        // decides whether null pairs appear.
        writer.name("cityId")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("productWithRelatedEntities")
        productWithRelatedEntitiesAdapter.toJson(writer, value.productWithRelatedEntities)
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("related_products")
        nullableListOfRelatedProductAdapter.toJson(writer, value.relatedProducts)
        writer.endObject()
    }
}
