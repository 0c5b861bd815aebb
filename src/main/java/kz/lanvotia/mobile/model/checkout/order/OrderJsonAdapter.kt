/*
 * Turns Order into JSON and back. fromJson reads each key into a local, clears one bit of a mask
 * for every defaulted property it sees, and then either calls the constructor directly or, through
 * reflection, calls Kotlin's default-arguments constructor so absent properties get their declared
 * defaults. toJson writes all fourteen keys in one fixed order. Field adapters come from Moshi
 * once, at construction, and are reused on every call, and the cached constructor is the only
 * state that changes.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonWriter
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo
import com.squareup.moshi.internal.Util

class OrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Order>() {

    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "cart", "comment", "customer", "payment", "shipping",
        "uuid", "bonuses", "status", "updated_at", "created_at",
        "device_info", "preorder", "app_instance_id"
    )

    /**
     * Shared by id, comment, uuid, status and appInstanceId.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val cartAdapter = moshi.adapter<Cart>(Cart::class.java, emptySet(), "cart")
    private val customerAdapter = moshi.adapter<Order.Customer>(Order.Customer::class.java, emptySet(), "customer")
    private val paymentAdapter = moshi.adapter<Payment>(Payment::class.java, emptySet(), "payment")
    private val shippingAdapter = moshi.adapter<Order.Shipping>(Order.Shipping::class.java, emptySet(), "shipping")
    private val bonusesAdapter = moshi.adapter<Order.Bonuses>(Order.Bonuses::class.java, emptySet(), "bonuses")
    /**
     * Shared by updatedAt and createdAt.
     */
    private val dateAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "updatedAt")
    private val deviceInfoAdapter = moshi.adapter<DeviceInfo>(DeviceInfo::class.java, emptySet(), "deviceInfo")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "preorder")

    /**
     * Filled on the first fallback call; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorCache: Constructor<Order>? = null

    override fun fromJson(reader: JsonReader): Order {
        var id: String? = null
        var cart: Cart? = null
        var comment: String? = null
        var customer: Order.Customer? = null
        var payment: Payment? = null
        var shipping: Order.Shipping? = null
        var uuid: String? = null
        var bonuses: Order.Bonuses? = null
        var status: String? = null
        var updatedAt: Date? = null
        var createdAt: Date? = null
        var deviceInfo: DeviceInfo? = null
        var preorder = false
        var appInstanceId: String? = null

        // Bit i stands for constructor parameter i. A set bit means "use the default", and a
        // cleared bit means the JSON supplied the value. Bits 1 (cart) and 11 (deviceInfo) are
        // never cleared because those parameters declare no default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped, name and value, so extra server fields
            // do not break parsing.
            when (reader.selectName(options)) {
                0 -> { id = stringAdapter.fromJson(reader); mask = mask and -2 }
                // An explicit null cart is rejected here; a missing cart is caught only when the
                // Order is built.
                1 -> { cart = cartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cart", "cart", reader) }
                // An explicit "comment": null still clears the bit, so the result is null rather
                // than the "" default.
                2 -> { comment = stringAdapter.fromJson(reader); mask = mask and -5 }
                3 -> { customer = customerAdapter.fromJson(reader); mask = mask and -9 }
                4 -> { payment = paymentAdapter.fromJson(reader); mask = mask and -17 }
                5 -> { shipping = shippingAdapter.fromJson(reader); mask = mask and -33 }
                6 -> { uuid = stringAdapter.fromJson(reader); mask = mask and -65 }
                // Likewise "bonuses": null yields null, not Bonuses(0, "0.0").
                7 -> { bonuses = bonusesAdapter.fromJson(reader); mask = mask and -129 }
                8 -> { status = stringAdapter.fromJson(reader); mask = mask and -257 }
                9 -> { updatedAt = dateAdapter.fromJson(reader); mask = mask and -513 }
                10 -> { createdAt = dateAdapter.fromJson(reader); mask = mask and -1025 }
                // No mask bit: deviceInfo has no default, so a missing key simply leaves it null.
                11 -> { deviceInfo = deviceInfoAdapter.fromJson(reader) }
                // preorder is a non-null Boolean, so a JSON null is rejected instead of falling
                // back to false.
                12 -> { preorder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preorder", "preorder", reader); mask = mask and -4097 }
                13 -> { appInstanceId = stringAdapter.fromJson(reader); mask = mask and -8193 }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Clearing bits 0, 2–10, 12 and 13 removes 1+4+8+…+8192 = 14333 from the mask, and ~14333
        // is -14334.
        if (mask == -14334) { // -14334: заданы все свойства со значениями по умолчанию
            // Every defaulted argument came from JSON, so no reflection is needed.
            return Order(
                id = id,
                cart = cart ?: throw Util.missingProperty("cart", "cart", reader),
                comment = comment,
                customer = customer,
                payment = payment,
                shipping = shipping,
                uuid = uuid,
                bonuses = bonuses,
                status = status,
                updatedAt = updatedAt,
                createdAt = createdAt,
                deviceInfo = deviceInfo,
                preorder = preorder,
                appInstanceId = appInstanceId
            )
        }

        // The lookup is for the 14 declared parameter types plus an Int mask and the marker type.
        // Concurrent first calls may each look it up before one result is stored.
        val constructorCacheLocal = constructorCache ?: Order::class.java.getDeclaredConstructor(
            String::class.java, Cart::class.java, String::class.java, Order.Customer::class.java,
            Payment::class.java, Order.Shipping::class.java, String::class.java, Order.Bonuses::class.java,
            String::class.java, Date::class.java, Date::class.java, DeviceInfo::class.java,
            Boolean::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorCache = it }

        // Example: {"cart":{…}} alone leaves the mask at -1, so comment is "", bonuses is
        // Bonuses(0, "0.0"), preorder is false and the rest are null. The trailing null fills the
        // marker slot. A missing cart throws here, after the constructor lookup.
        return constructorCacheLocal.newInstance(
            id,
            cart ?: throw Util.missingProperty("cart", "cart", reader),
            comment,
            customer,
            payment,
            shipping,
            uuid,
            bonuses,
            status,
            updatedAt,
            createdAt,
            deviceInfo,
            preorder,
            appInstanceId,
            mask,
            null
        )
    }

    /**
     * A null Order is refused rather than written as JSON null. Null fields are still handed to
     * their adapters, so key order always follows the options list.
     */
    override fun toJson(writer: JsonWriter, value_: Order?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("cart")
        cartAdapter.toJson(writer, value_.cart)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customer)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("shipping")
        shippingAdapter.toJson(writer, value_.shipping)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("bonuses")
        bonusesAdapter.toJson(writer, value_.bonuses)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value_.updatedAt)
        writer.name("created_at")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.name("device_info")
        deviceInfoAdapter.toJson(writer, value_.deviceInfo)
        writer.name("preorder")
        // Always written as true or false, never null.
        booleanAdapter.toJson(writer, value_.preorder)
        writer.name("app_instance_id")
        stringAdapter.toJson(writer, value_.appInstanceId)
        writer.endObject()
    }

    /**
     * Capacity 27 is the exact length of the text.
     */
    override fun toString(): String {
        return buildString(27) { append("GeneratedJsonAdapter(Order)") }
    }
}
