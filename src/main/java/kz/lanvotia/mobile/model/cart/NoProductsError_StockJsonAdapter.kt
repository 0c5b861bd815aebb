/*
 * Reads and writes NoProductsError.Stock as a JSON object with a required string "sku" and a
 * required int "quantity". Both fields are mandatory. An explicit JSON null fails during the read
 * with unexpectedNull. An absent key fails after the object closes with missingProperty. Unknown
 * keys are skipped.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class NoProductsError_StockJsonAdapter(
	moshi: Moshi
) : JsonAdapter<NoProductsError.Stock>() {

	private val options: JsonReader.Options = JsonReader.Options.of("sku", "quantity")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
	    "sku")

	/**
	 * This adapter is looked up by the primitive int type, unlike the boxed Int the Error adapter
	 * uses.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
	    emptySet(), "quantity")

	@Suppress("DEPRECATION")
	override fun fromJson(reader: JsonReader): NoProductsError.Stock {
		var sku: String? = null
		// The local is nullable so that null can mean "not seen yet" until the final check.
		var quantity: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> {
					sku = this.stringAdapter.fromJson(reader)
					// This rejects "sku": null right away, naming the JSON key and the reader's
					// path.
					if (sku == null) {
						throw Util.unexpectedNull("sku", "sku", reader)
					}
				}
				1 -> {
					quantity = this.intAdapter.fromJson(reader)
					if (quantity == null) {
						throw Util.unexpectedNull("quantity", "quantity", reader)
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
		// This is where absent keys are caught: for {"sku":"A1"}, quantity is still null and
		// missingProperty("quantity") is thrown.
		return NoProductsError.Stock(
			sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
			quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: NoProductsError.Stock?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("sku")
		this.stringAdapter.toJson(writer, value.sku)
		writer.name("quantity")
		this.intAdapter.toJson(writer, value.quantity)
		writer.endObject()
	}

	/**
	 * The capacity 43 fits "GeneratedJsonAdapter(" (21), "NoProductsError.Stock" (21) and ")" (1).
	 */
	override fun toString(): String = buildString(43) {
			append("GeneratedJsonAdapter(").append("NoProductsError.Stock").append(')')
		}
}
