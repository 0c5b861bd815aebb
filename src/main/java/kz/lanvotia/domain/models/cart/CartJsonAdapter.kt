/*
 * Converts Cart to and from JSON, reading keys in any order and writing them in a fixed order.
 * fromJson stores each recognised key in a local variable and clears that key's bit in a mask. If
 * all fifteen keys were seen, it calls the plain constructor; otherwise it calls the
 * default-filling synthetic constructor, which is looked up once and cached in constructorRef.
 * Nested types use whatever adapters the Moshi instance passed in resolves.
 */
package kz.lanvotia.domain.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC

class CartJsonAdapter(moshi: Moshi) : JsonAdapter<Cart>() {
	// Cached synthetic constructor that fills in default values for missing parameters.
	@Volatile
	private var constructorRef: Constructor<Cart>? = null

	/**
	 * The position of each name here is what selectName returns, so the when branches must keep
	 * this order. is_new_cart, is_new_token, access_token and access_token_expired are not listed,
	 * so those keys are skipped as unknown.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"application_id", "city_id", "created_at", "id", "marketing_units",
		"new_products_count", "product_count", "products", "promotions", "service_point_id", "updated_at",
		"isOfflineCart", "grandTotalSum", "subTotalSum", "prePayment"
	)

	/**
	 * Shared by all eight String? properties for both reading and writing.
	 */
	private val stringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "applicationId")

	private val marketingUnitsAdapter: JsonAdapter<Cart.MarketingUnits?> =
		moshi.adapter(Cart.MarketingUnits::class.java, emptySet(), "marketingUnits")

	/**
	 * Shared by newProductsCount, productCount and prePayment.
	 */
	private val intAdapter: JsonAdapter<Int?> =
		moshi.adapter(Int::class.javaObjectType, emptySet(), "newProductsCount")

	private val cartProductsAdapter: JsonAdapter<List<ProductCC>?> =
		moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java), emptySet(), "cartProducts")

	private val promotionsAdapter: JsonAdapter<List<Promotion>?> =
		moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java), emptySet(), "promotions")

	private val booleanAdapter: JsonAdapter<Boolean> =
		moshi.adapter(Boolean::class.java, emptySet(), "isOfflineCart")

	override fun fromJson(reader: JsonReader): Cart? {
		reader.beginObject()
		// Each bit still set marks a parameter that was not present in the JSON.
		var mask0 = -1
		var applicationId: String? = null
		var cityId: String? = null
		var createdAt: String? = null
		var id: String? = null
		var marketingUnits: Cart.MarketingUnits? = null
		var newProductsCount: Int? = null
		var productCount: Int? = null
		var cartProducts: List<ProductCC>? = null
		var promotions: List<Promotion>? = null
		var servicePointId: String? = null
		var updatedAt: String? = null
		var grandTotalSum: String? = null
		var subTotalSum: String? = null
		var prePayment: Int? = null
		// Starts false, matching the constructor default for this non-null property.
		var isOfflineCart: Boolean = false
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					applicationId = stringAdapter.fromJson(reader)
					// The bit is cleared even when the JSON value is null, so an explicit null is
					// passed to the constructor rather than replaced by a default.
					mask0 = mask0 and 0x1.inv()
				}
				1 -> {
					cityId = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x2.inv()
				}
				2 -> {
					createdAt = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x4.inv()
				}
				3 -> {
					id = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x8.inv()
				}
				4 -> {
					marketingUnits = marketingUnitsAdapter.fromJson(reader)
					mask0 = mask0 and 0x10.inv()
				}
				5 -> {
					newProductsCount = intAdapter.fromJson(reader)
					mask0 = mask0 and 0x20.inv()
				}
				6 -> {
					productCount = intAdapter.fromJson(reader)
					mask0 = mask0 and 0x40.inv()
				}
				7 -> {
					cartProducts = cartProductsAdapter.fromJson(reader)
					mask0 = mask0 and 0x80.inv()
				}
				8 -> {
					promotions = promotionsAdapter.fromJson(reader)
					mask0 = mask0 and 0x100.inv()
				}
				9 -> {
					servicePointId = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x200.inv()
				}
				10 -> {
					updatedAt = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x400.inv()
				}
				11 -> {
					// A present key holding JSON null fails here instead of becoming false; only
					// an absent key keeps the default.
					isOfflineCart = booleanAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("isOfflineCart", "isOfflineCart", reader)
					mask0 = mask0 and 0x800.inv()
				}
				12 -> {
					grandTotalSum = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x1000.inv()
				}
				13 -> {
					subTotalSum = stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x2000.inv()
				}
				14 -> {
					prePayment = intAdapter.fromJson(reader)
					mask0 = mask0 and 0x4000.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// All fifteen parameters were read, so the primary constructor can be used directly.
		if (mask0 == -32768) {
			// The four properties after prePayment take their constructor defaults.
			return Cart(
				applicationId, cityId, createdAt, id, marketingUnits, newProductsCount,
					productCount, cartProducts, promotions, servicePointId, updatedAt, isOfflineCart,
					grandTotalSum, subTotalSum, prePayment
			)
		}
		// The lookup lists all twenty property types in declaration order, with isOfflineCart as
		// primitive boolean, then the int mask and the default-constructor marker; a mismatch
		// makes getDeclaredConstructor throw.
		val localConstructor: Constructor<Cart> = this.constructorRef ?: Cart::class.java.getDeclaredConstructor(
			String::class.java, String::class.java, String::class.java, String::class.java,
				Cart.MarketingUnits::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
				List::class.java, List::class.java, String::class.java, String::class.java,
				Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaObjectType,
				Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
		).also { this.constructorRef = it }
		// Mask bits 15 to 18 are never cleared, so the constructor replaces the four trailing
		// nulls with defaults, just as it does for any other key that was missing.
		return localConstructor.newInstance(
			applicationId, cityId, createdAt, id, marketingUnits, newProductsCount,
				productCount, cartProducts, promotions, servicePointId, updatedAt, isOfflineCart,
				grandTotalSum, subTotalSum, prePayment, null, null, null, null, mask0, null
		)
	}

	override fun toJson(writer: JsonWriter, value: Cart?) {
		if (value == null) {
			// Throws rather than writing JSON null; a Cart that may be null needs this adapter's
			// nullSafe() wrapper.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// All fifteen names are written for every value, even for null properties, and whether
		// null pairs appear is up to the writer. The four token properties are never written, so a
		// round trip drops them.
		writer.name("application_id")
		stringAdapter.toJson(writer, value.applicationId)
		writer.name("city_id")
		stringAdapter.toJson(writer, value.cityId)
		writer.name("created_at")
		stringAdapter.toJson(writer, value.createdAt)
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("marketing_units")
		marketingUnitsAdapter.toJson(writer, value.marketingUnits)
		writer.name("new_products_count")
		intAdapter.toJson(writer, value.newProductsCount)
		writer.name("product_count")
		intAdapter.toJson(writer, value.productCount)
		writer.name("products")
		cartProductsAdapter.toJson(writer, value.cartProducts)
		writer.name("promotions")
		promotionsAdapter.toJson(writer, value.promotions)
		writer.name("service_point_id")
		stringAdapter.toJson(writer, value.servicePointId)
		writer.name("updated_at")
		stringAdapter.toJson(writer, value.updatedAt)
		writer.name("isOfflineCart")
		booleanAdapter.toJson(writer, value.isOfflineCart)
		writer.name("grandTotalSum")
		stringAdapter.toJson(writer, value.grandTotalSum)
		writer.name("subTotalSum")
		stringAdapter.toJson(writer, value.subTotalSum)
		writer.name("prePayment")
		intAdapter.toJson(writer, value.prePayment)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(Cart)"
	}
}
