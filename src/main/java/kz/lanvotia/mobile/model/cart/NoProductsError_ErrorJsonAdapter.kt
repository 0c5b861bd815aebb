/*
 * Converts NoProductsError.Error to and from a JSON object with the keys "code", "message" and
 * "status". fromJson accepts the keys in any order, skips unknown ones and leaves any absent or
 * null field as null, so it never rejects a well-formed object. toJson writes the three names in a
 * fixed order.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class NoProductsError_ErrorJsonAdapter(
	moshi: Moshi
) : JsonAdapter<NoProductsError.Error>() {

	/**
	 * The order here fixes the indices selectName returns (0 code, 1 message, 2 status), so
	 * reordering it means changing the when branches too.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "status")

	private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
	    "code")

	/**
	 * The same nullable string adapter reads both message and status.
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
	    "message")

	@Suppress("UNCHECKED_CAST", "DEPRECATION")
	override fun fromJson(reader: JsonReader): NoProductsError.Error {
		var code: Int? = null
		var message: String? = null
		var status: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// If a key repeats, the later value overwrites the earlier one.
			when (reader.selectName(this.options)) {
				0 -> code = this.intAdapter.fromJson(reader)
				1 -> message = this.stringAdapter.fromJson(reader)
				2 -> status = this.stringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// No presence check is made, so {} yields an Error with all three fields null.
		return NoProductsError.Error(
			code = code,
			message = message,
			status = status
		)
	}

	override fun toJson(writer: JsonWriter, value: NoProductsError.Error?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		this.intAdapter.toJson(writer, value.code)
		writer.name("message")
		this.stringAdapter.toJson(writer, value.message)
		writer.name("status")
		this.stringAdapter.toJson(writer, value.status)
		writer.endObject()
	}

	/**
	 * 43 is the builder's starting capacity, exactly the length of "GeneratedJsonAdapter(" (21)
	 * plus "NoProductsError.Error" (21) plus ")" (1).
	 */
	override fun toString(): String = buildString(43) {
			append("GeneratedJsonAdapter(").append("NoProductsError.Error").append(')')
		}
}
