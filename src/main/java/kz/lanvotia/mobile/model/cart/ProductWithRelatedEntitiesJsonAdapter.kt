/*
 * Converts ProductWithRelatedEntities to and from JSON. "product" is required, and "promotions"
 * and "related_products" fall back to their constructor defaults when absent. fromJson records
 * which optional keys it saw in a bit mask. When both were seen, it calls the constructor
 * directly. Otherwise it calls the Kotlin defaults constructor reflectively, passing the mask so
 * the missing parameters get their defaults. That constructor is looked up once and kept in
 * constructorCache for later calls.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities.ChosenPromotion
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities.RelatedProduct
import com.squareup.moshi.internal.Util

class ProductWithRelatedEntitiesJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ProductWithRelatedEntities>() {

	/**
	 * The indices 0, 1 and 2 from selectName follow this order and match the when branches below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("product", "promotions",
	    "related_products")

	/**
	 * Despite the name, a null product is rejected by the check right after reading.
	 */
	private val nullableProductCCAdapter: JsonAdapter<ProductCC> = moshi.adapter(ProductCC::class.java,
	    emptySet(), "product")

	private val nullableListOfChosenPromotionAdapter: JsonAdapter<List<ChosenPromotion>?> =
	    moshi.adapter(Types.newParameterizedType(List::class.java, ChosenPromotion::class.java),
	    emptySet(), "promotions")

	private val nullableListOfRelatedProductAdapter: JsonAdapter<List<RelatedProduct>?> =
	    moshi.adapter(Types.newParameterizedType(List::class.java, RelatedProduct::class.java),
	    emptySet(), "related_products")

	@Volatile
	private var constructorCache: Constructor<ProductWithRelatedEntities>? = null

	@Suppress("DEPRECATION")
	override fun fromJson(reader: JsonReader): ProductWithRelatedEntities {
		// All bits start set. Bit 1 stands for promotions and bit 2 for related_products, and a
		// cleared bit means the key was present. Bit 0 (product) is never cleared because it has
		// no default.
		var mask0 = -1
		var product: ProductCC? = null
		var promotions: List<ChosenPromotion>? = null
		var relatedProducts: List<RelatedProduct>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> {
					product = this.nullableProductCCAdapter.fromJson(reader)
					if (product == null) {
						throw Util.unexpectedNull("product", "product", reader)
					}
				}
				1 -> {
					promotions = this.nullableListOfChosenPromotionAdapter.fromJson(reader)
					// The bit is cleared even when the JSON value is null, so an explicit null is
					// passed instead of the default.
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					relatedProducts = this.nullableListOfRelatedProductAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffff9 is all ones with bits 1 and 2 cleared, meaning both optional keys were seen.
		// For {"product":{...}} alone, the mask stays -1 and the reflective path runs.
		if (mask0 == 0xfffffff9.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return ProductWithRelatedEntities(
				product = product ?: throw Util.missingProperty("product", "product", reader),
				promotions = promotions,
				related_products = relatedProducts
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<ProductWithRelatedEntities> = this.constructorCache
			    ?: ProductWithRelatedEntities::class.java.getDeclaredConstructor(ProductCC::class.java,
			    List::class.java, List::class.java, Int::class.javaPrimitiveType,
			    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
			// The mask tells the constructor which parameters to replace with defaults (a set bit
			// means use the default), and the trailing null fills the marker parameter.
			return localConstructor.newInstance(
				product ?: throw Util.missingProperty("product", "product", reader),
				promotions,
				relatedProducts,
				mask0,
				null
			)
		}
	}

	/**
	 * A null value throws here unless the adapter is wrapped with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value: ProductWithRelatedEntities?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("product")
		this.nullableProductCCAdapter.toJson(writer, value.product)
		writer.name("promotions")
		this.nullableListOfChosenPromotionAdapter.toJson(writer, value.promotions)
		writer.name("related_products")
		this.nullableListOfRelatedProductAdapter.toJson(writer, value.related_products)
		writer.endObject()
	}

	/**
	 * The capacity 48 is 21 for "GeneratedJsonAdapter(", plus 26 for the class name, plus 1 for
	 * ")".
	 */
	override fun toString(): String = buildString(48) {
			append("GeneratedJsonAdapter(").append("ProductWithRelatedEntities").append(')')
		}
}
