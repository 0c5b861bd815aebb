/*
 * Reads and writes Cart.MarketingUnits as a JSON object with gift_cards and promo_code keys. Both
 * properties are nullable and have no defaults. A missing key therefore stays null, and the
 * constructor is called directly without a presence mask.
 */
package kz.lanvotia.domain.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Cart_MarketingUnitsJsonAdapter(moshi: Moshi) : JsonAdapter<Cart.MarketingUnits>() {
	/**
	 * selectName returns 0 for gift_cards and 1 for promo_code, matching the when branches below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("gift_cards", "promo_code")

	private val listOfStringAdapter: JsonAdapter<List<String>?> =
		moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "giftCards")

	private val stringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "promoCode")

	override fun fromJson(reader: JsonReader): Cart.MarketingUnits? {
		reader.beginObject()
		var giftCards: List<String>? = null
		var promoCode: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> giftCards = listOfStringAdapter.fromJson(reader)
				1 -> promoCode = stringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Skipping both the name and its value leaves the reader at the next key, so
					// extra fields do not stop the loop.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return Cart.MarketingUnits(giftCards, promoCode)
	}

	override fun toJson(writer: JsonWriter, value: Cart.MarketingUnits?) {
		// Throws rather than writing JSON null; nullable values need nullSafe().
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("gift_cards")
		listOfStringAdapter.toJson(writer, value.giftCards)
		writer.name("promo_code")
		stringAdapter.toJson(writer, value.promoCode)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(Cart.MarketingUnits)"
	}
}
