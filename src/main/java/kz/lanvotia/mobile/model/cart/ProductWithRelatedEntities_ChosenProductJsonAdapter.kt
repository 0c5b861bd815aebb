/*
 * Converts ProductWithRelatedEntities.ChosenProduct to and from JSON. "is_available" is optional
 * with a default, while "sku" and "type" are required. Required fields fail on an explicit null
 * during the read and on a missing key after the object closes. Optional presence is tracked in a
 * bit mask. If is_available was seen, the constructor is called directly. Otherwise a cached
 * reflective defaults constructor is invoked with the mask.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities.ChosenProduct
import com.squareup.moshi.internal.Util

class ProductWithRelatedEntities_ChosenProductJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ChosenProduct>() {

	private val options: JsonReader.Options = JsonReader.Options.of("is_available", "sku", "type")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
	    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailable")

	/**
	 * One adapter reads both sku and type. Its fromJson may still return null, so each read is
	 * followed by a null check.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	    "sku")

	@Volatile
	private var constructorCache: Constructor<ChosenProduct>? = null

	@Suppress("DEPRECATION")
	override fun fromJson(reader: JsonReader): ChosenProduct {
		// Only bit 0, for isAvailable, is ever cleared here, because sku and type have no
		// defaults.
		var mask0 = -1
		var isAvailable: Boolean? = null
		var sku: String? = null
		var type: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> {
					isAvailable = this.nullableBooleanAdapter.fromJson(reader)
					// Bit 0 is cleared even for "is_available": null, so null is passed instead of
					// the default.
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					sku = this.stringAdapter.fromJson(reader)
					if (sku == null) {
						throw Util.unexpectedNull("sku", "sku", reader)
					}
				}
				2 -> {
					type = this.stringAdapter.fromJson(reader)
					if (type == null) {
						throw Util.unexpectedNull("type", "type", reader)
					}
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffffe means only bit 0 is cleared. For {"sku":"a","type":"b"}, the mask stays -1,
		// the reflective path runs, and isAvailable gets its default.
		if (mask0 == 0xfffffffe.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return ChosenProduct(
				isAvailable = isAvailable,
				sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
				type = type ?: throw Util.missingProperty("type", "type", reader)
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<ChosenProduct> = this.constructorCache ?:
			    ChosenProduct::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
			    String::class.java, String::class.java, Int::class.javaPrimitiveType,
			    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
			// The parameter types looked up above (boxed Boolean, String, String, int mask,
			// marker) must match ChosenProduct's constructor, so changing its fields means
			// changing that lookup.
			return localConstructor.newInstance(
				isAvailable,
				sku ?: throw Util.missingProperty("sku", "sku", reader),
				type ?: throw Util.missingProperty("type", "type", reader),
				mask0,
				null
			)
		}
	}

	/**
	 * The names are written in declaration order, using "is_available" and not the property name.
	 */
	override fun toJson(writer: JsonWriter, value: ChosenProduct?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("is_available")
		this.nullableBooleanAdapter.toJson(writer, value.isAvailable)
		writer.name("sku")
		this.stringAdapter.toJson(writer, value.sku)
		writer.name("type")
		this.stringAdapter.toJson(writer, value.type)
		writer.endObject()
	}

	/**
	 * The capacity 62 is 21 for "GeneratedJsonAdapter(", plus 40 for
	 * "ProductWithRelatedEntities.ChosenProduct", plus 1 for ")".
	 */
	override fun toString(): String = buildString(62) {
			append("GeneratedJsonAdapter(").append("ProductWithRelatedEntities.ChosenProduct")
			    .append(')')
		}
}
