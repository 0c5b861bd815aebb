/*
 * Reads and writes the order-status envelope, a JSON object whose only recognised key is "order",
 * and hands the nested object to Moshi's OrderResponse adapter. Unknown keys are skipped. Unlike
 * the order adapter, fromJson insists that order is both present and non-null.
 */
package kz.lanvotia.cart.data.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusOrderResponseJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<StatusOrderResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("order")

	private val orderAdapter: JsonAdapter<OrderResponse> =
		moshi.adapter(OrderResponse::class.java, emptySet(), "order")

	/**
	 * The capacity of 41 is the exact result length: 21 for "GeneratedJsonAdapter(", 19 for
	 * "StatusOrderResponse" and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(").append("StatusOrderResponse").append(')')
	}

	override fun fromJson(reader: JsonReader): StatusOrderResponse {
		var order: OrderResponse? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for order throws at once, with the reader's current path
				// in the message, instead of being stored.
				0 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"order", "order", reader
				)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return StatusOrderResponse(
			order = order ?: throw Util.missingProperty("order", "order", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value: StatusOrderResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("order")
		// The nested order is written with the same OrderResponse adapter that reads it, so its
		// keys come out in that adapter's fixed order.
		orderAdapter.toJson(writer, value.order)
		writer.endObject()
	}
}
