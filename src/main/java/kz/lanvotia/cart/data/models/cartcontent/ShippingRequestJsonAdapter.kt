/*
 * Parses and writes ShippingRequest for Moshi, mapping eleven JSON keys onto the data class.
 * fromJson accepts keys in any order, skips unknown ones and records in mask0 which properties
 * were present. When all eleven were seen, it calls the primary constructor. Otherwise it calls
 * Kotlin's synthetic default-arguments constructor through reflection, so that absent properties
 * take their declared defaults. That constructor is looked up on first use and cached in
 * constructorRef, and toJson writes all eleven keys in a fixed order.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup
import com.squareup.moshi.internal.Util

class ShippingRequestJsonAdapter(moshi: Moshi) :
	JsonAdapter<ShippingRequest>() {
	/**
	 * The capacity 37 is 21 prefix characters, plus 15 for the class name, plus the closing
	 * parenthesis.
	 */
	override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter(").append("ShippingRequest")
		append(')')
	}

	/**
	 * Each name's position here is the index that fromJson switches on, and it is also the bit
	 * number that case clears in mask0, so both must keep this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("comment", "date", "delivery",
			"digital_address", "pickup", "services_addresses", "type", "shipping_time",
			"shipping_time_label", "slot", "delivery_service")

	/**
	 * One String adapter serves all six String properties (comment, type, shipping time, its
	 * label, slot and delivery service), even though it is requested under the name "comment".
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
			emptySet(), "comment")

	private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
			emptySet(), "date")

	private val deliveryAdapter: JsonAdapter<DeliveryRequest?> =
			moshi.adapter<DeliveryRequest?>(DeliveryRequest::class.java, emptySet(), "delivery")

	private val digitalAddressAdapter: JsonAdapter<DigitalAddress?> =
			moshi.adapter<DigitalAddress?>(DigitalAddress::class.java, emptySet(), "digitalAddress")

	private val pickupAdapter: JsonAdapter<Pickup?> = moshi.adapter<Pickup?>(Pickup::class.java,
			emptySet(), "pickup")

	/**
	 * Types.newParameterizedType builds the List<ServicesAddressRequest> type, so Moshi resolves a
	 * list adapter that uses the element adapter for each entry.
	 */
	private val servicesAddressesAdapter: JsonAdapter<List<ServicesAddressRequest?>?> =
			moshi.adapter<List<ServicesAddressRequest?>?>(Types.newParameterizedType(List::class.java,
					ServicesAddressRequest::class.java), emptySet(), "servicesAddresses")

	/**
	 * The field is volatile so a constructor cached by one thread is seen by others. If two
	 * threads race, both look it up and store an equivalent result.
	 */
	@Volatile
	   private var constructorRef: Constructor<ShippingRequest>? = null

	override fun fromJson(reader: JsonReader): ShippingRequest {
		var comment: String? = null
		var date: Date? = null
		var delivery: DeliveryRequest? = null
		var digitalAddress: DigitalAddress? = null
		var pickup: Pickup? = null
		var servicesAddresses: List<ServicesAddressRequest?>? = null
		var type: String? = null
		var shippingTime: String? = null
		var shippingTimeLabel: String? = null
		var slot: String? = null
		var deliveryService: String? = null

		// mask0 starts with all 32 bits set; each key that is read clears its own bit, from bit 0
		// for "comment" to bit 10 for "delivery_service". A key present with an explicit JSON null
		// still clears its bit.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> {
					comment = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000001.inv()
				}

				1 -> {
					date = this.dateAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000002.inv()
				}

				2 -> {
					delivery = this.deliveryAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000004.inv()
				}

				3 -> {
					digitalAddress = this.digitalAddressAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000008.inv()
				}

				4 -> {
					pickup = this.pickupAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000010.inv()
				}

				5 -> {
					servicesAddresses = this.servicesAddressesAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000020.inv()
				}

				6 -> {
					type = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000040.inv()
				}

				7 -> {
					shippingTime = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000080.inv()
				}

				8 -> {
					shippingTimeLabel = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000100.inv()
				}

				9 -> {
					slot = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000200.inv()
				}

				10 -> {
					deliveryService = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 0x00000400.inv()
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// The unknown name and its value are both skipped, so extra keys from the
					// server do not stop parsing.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// With all 11 low bits cleared, mask0 equals ~0x7FF, which is 0xFFFFF800. For example, if
		// only "comment" and "type" arrive, mask0 is -1 & ~0x1 & ~0x40, which is 0xFFFFFFBE. That
		// value differs, so the reflective branch runs.
		return if (mask0 == 0xFFFFF800.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			ShippingRequest(
				comment = comment,
				date = date,
				delivery = delivery,
				digitalAddress = digitalAddress,
				pickup = pickup,
				servicesAddresses = servicesAddresses,
				type = type,
				shippingTime = shippingTime,
				shippingTimeLabel = shippingTimeLabel,
				slot = slot,
				deliveryService = deliveryService
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			var localConstructor = this.constructorRef
		// The lookup runs only when nothing has been cached yet, which keeps repeat parses from
		// paying the reflection cost.
		if (localConstructor == null) {
			// The synthetic constructor takes the eleven properties in declaration order, then the
			// Int bitmask, then the default-constructor marker. List is passed raw because generic
			// types are erased at runtime.
			localConstructor =
					ShippingRequest::class.java
							.getDeclaredConstructor(
					String::class.java,
					Date::class.java,
					DeliveryRequest::class.java,
					DigitalAddress::class.java,
					Pickup::class.java,
					List::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					Int::class.java,
							Util.DEFAULT_CONSTRUCTOR_MARKER
			)
			this.constructorRef = localConstructor
		}
		// Kotlin's synthetic constructor uses the declared default for every parameter whose bit
		// is still set in mask0, and the final argument fills the marker slot with null.
		localConstructor.newInstance(
				comment,
				date,
				delivery,
				digitalAddress,
				pickup,
				servicesAddresses,
				type,
				shippingTime,
				shippingTimeLabel,
				slot,
				deliveryService,
				mask0,
				null
		)
		}
	}

	override fun toJson(writer: JsonWriter, value: ShippingRequest?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Nulls are written like other values; whether a null property shows up in the output
		// depends on the writer's serializeNulls setting.
		writer.beginObject()
		writer.name("comment")
		this.stringAdapter.toJson(writer, value.comment)
		writer.name("date")
		this.dateAdapter.toJson(writer, value.date)
		writer.name("delivery")
		this.deliveryAdapter.toJson(writer, value.delivery)
		writer.name("digital_address")
		this.digitalAddressAdapter.toJson(writer, value.digitalAddress)
		writer.name("pickup")
		this.pickupAdapter.toJson(writer, value.pickup)
		writer.name("services_addresses")
		this.servicesAddressesAdapter.toJson(writer, value.servicesAddresses)
		writer.name("type")
		this.stringAdapter.toJson(writer, value.type)
		writer.name("shipping_time")
		this.stringAdapter.toJson(writer, value.shippingTime)
		writer.name("shipping_time_label")
		this.stringAdapter.toJson(writer, value.shippingTimeLabel)
		writer.name("slot")
		this.stringAdapter.toJson(writer, value.slot)
		writer.name("delivery_service")
		this.stringAdapter.toJson(writer, value.deliveryService)
		writer.endObject()
	}
}
