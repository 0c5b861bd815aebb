/*
 * Converts between ShippingAddressResponse and a two-key JSON object, using a nested
 * AddressResponse adapter and a String adapter that Moshi resolves once in the constructor.
 * Parsing loops over the names and routes each one by its index in options. It ignores names it
 * does not know, and a missing key yields null.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ShippingAddressResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<ShippingAddressResponse>() {
	/**
	 * The capacity 45 counts 21 prefix characters, 23 for the class name and 1 for the closing
	 * parenthesis.
	 */
	override fun toString(): String = buildString(45) {
		append("GeneratedJsonAdapter(").append("ShippingAddressResponse")
		append(')')
	}

	/**
	 * The order here fixes the indices that fromJson matches on: "address" is 0 and "city_id" is
	 * 1.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("address",
			"city_id")

	private val addressAdapter: JsonAdapter<AddressResponse?> =
			moshi.adapter<AddressResponse?>(AddressResponse::class.java, emptySet(), "address")

	private val cityIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
			emptySet(), "cityId")

	override fun fromJson(reader: JsonReader): ShippingAddressResponse {
		var address: AddressResponse? = null
		var cityId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> address = this.addressAdapter.fromJson(reader)
				1 -> cityId = this.cityIdAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		// Without this step the reader would stay inside the object, and a caller reading the next
		// sibling value would fail.
		reader.endObject()
		return ShippingAddressResponse(
			address = address,
			cityId = cityId
		)
	}

	/**
	 * A null value throws at once; callers that need to write null must use the nullSafe wrapper
	 * that the message names.
	 */
	override fun toJson(writer: JsonWriter, value: ShippingAddressResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("address")
		this.addressAdapter.toJson(writer, value.address)
		writer.name("city_id")
		this.cityIdAdapter.toJson(writer, value.cityId)
		writer.endObject()
	}
}
