/*
 * Reads and writes ShippingAddressRequest as a JSON object with the keys "address" and "city_id".
 * Keys may come in any order, and a repeated key keeps its last value. A key that is absent leaves
 * its property null, while toJson writes both keys every time.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ShippingAddressRequestJsonAdapter(moshi: Moshi) :
	JsonAdapter<ShippingAddressRequest>() {
	/**
	 * The capacity 44 is the exact length of the result: 21 characters for the prefix, 22 for the
	 * class name and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(44) {
		append("GeneratedJsonAdapter(").append("ShippingAddressRequest")
		append(')')
	}

	/**
	 * selectName returns each name's position in this list, so the 0 and 1 branches in fromJson
	 * depend on this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("address",
			"city_id")

	private val addressAdapter: JsonAdapter<AddressRequest?> =
			moshi.adapter<AddressRequest?>(AddressRequest::class.java, emptySet(), "address")

	private val cityIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
			emptySet(), "cityId")

	override fun fromJson(reader: JsonReader): ShippingAddressRequest {
		var address: AddressRequest? = null
		var cityId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> address = this.addressAdapter.fromJson(reader)
				1 -> cityId = this.cityIdAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// The name and its value must both be consumed, even when they are not used,
					// so that the next hasNext call sees the following key.
					reader.skipValue()
				}
			}
		}
		// Consuming the closing brace leaves the reader after this object, ready for the enclosing
		// structure.
		reader.endObject()
		return ShippingAddressRequest(
			address = address,
			cityId = cityId
		)
	}

	override fun toJson(writer: JsonWriter, value: ShippingAddressRequest?) {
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
