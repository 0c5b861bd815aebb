/*
 * Describes the order payload exchanged as JSON through Moshi: an Order holding a required cart
 * and optional customer, payment, shipping, bonuses, timestamps and device info. Customer, Bonuses
 * and Shipping (with its Pickup, Delivery and Address parts) nest inside Order, and each class
 * marked with generateAdapter is read and written by its own adapter class rather than by
 * reflection. Shipping and its nested classes implement Serializable, and Address also formats
 * itself as a display line.
 */
package kz.lanvotia.mobile.model.checkout.order

import java.io.Serializable
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.maps.data.models.GeoResponse
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

/**
 * Defaults matter to the adapter: when a key is absent from JSON, comment becomes "" and bonuses
 * becomes Bonuses(0, "0.0"). deviceInfo has no default, so Kotlin callers must pass it, though
 * null is allowed.
 */
@JsonClass(generateAdapter = true)
class Order(
    val id: String? = null,
    @Json(name = "cart") val cart: Cart,
    @Json(name = "comment") val comment: String? = "",
    @Json(name = "customer") val customer: Customer? = null,
    @Json(name = "payment") val payment: Payment? = null,
    @Json(name = "shipping") val shipping: Shipping? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "bonuses") val bonuses: Bonuses? = Bonuses(0, "0.0"),
    @Json(name = "status") val status: String? = null,
    @Json(name = "updated_at") val updatedAt: Date? = null,
    @Json(name = "created_at") val createdAt: Date? = null,
    @Json(name = "device_info") val deviceInfo: DeviceInfo?,
    val preorder: Boolean = false,
    @Json(name = "app_instance_id") val appInstanceId: String? = null

) {

    class Status(@Json(name = "status") currentStatus: String?)

    /**
     * Contact, first and last name are required non-null; middleName defaults to "" while taxCode
     * and tdid default to null.
     */
    @JsonClass(generateAdapter = true)
    class Customer(
        @Json(name = "contact") val contact: Contact,
        @Json(name = "first_name") val firstName: String,
        @Json(name = "last_name") val lastName: String,
        @Json(name = "middle_name") val middleName: String? = "",
        @Json(name = "tax_code") val taxCode: String? = null,
        @Json(name = "tdid") val tdid: String? = null
    )

    /**
     * Its own defaults give amountUsd null, unlike the Bonuses(0, "0.0") that Order supplies, so
     * Bonuses() and a defaulted Order's bonuses differ.
     */
    @JsonClass(generateAdapter = true)
    class Bonuses(val amount:Int = 0, @Json(name = "amount_usd") val amountUsd: String? = null)

    /**
     * type is a raw String, so compare it with Shipping.Type.COURIER.value and the like, not with
     * the enum constant.
     */
    @JsonClass(generateAdapter = true)
    class Shipping(
        @Json(name = "address") val address: Address,
        @Json(name = "delivery") val delivery: Delivery? = null,
        @Json(name = "pickup") val pickup: Pickup? = null,
        @Json(name = "type") val type: String,
        val email: String? = null
    ) : Serializable {

        /**
         * value is the wire string; COURIER's is "COURIER_DELIVERY", so the constant's name cannot
         * stand in for it.
         */
        enum class Type(val value: String) {
            COURIER("COURIER_DELIVERY"),
            PICKUP("PICKUP"),
            ONLINE("ONLINE")
        }

        /**
         * When no type is given, it falls back to PickupType.NONE.value.
         */
        @JsonClass(generateAdapter = true)
        class Pickup(
            id: String = "",
            @Json(name = "guid") val guid: String,
            @Json(name = "type") val type: String = PickupType.NONE.value,
            @Json(name = "name") val name: String = ""
        ): Serializable {

            /**
             * DRIVE_THROUGH's wire value is "drive-thru", which differs from its constant name.
             */
            enum class PickupType(val value: String) {
                DRIVE_THROUGH("drive-thru"),
                NONE("")
            }

            /**
             * Only the name is shown when a pickup is printed, so a pickup built with the default
             * name prints as empty text.
             */
            override fun toString(): String = name
        }

        /**
         * cost stays a String and currency falls back to "KZT"; time is required.
         */
        @JsonClass(generateAdapter = true)
        class Delivery(
            @Json(name = "cost") val cost: String,
            @Json(name = "currency") val currency: String = "KZT",
            @Json(name = "time") val time: Date
        ): Serializable

        @JsonClass(generateAdapter = true)
        class Address(
            @Json(name = "apartment") val apartment: String,
            @Json(name = "floor") val floor: String? = null,
            @Json(name = "city") val city: String,
            @Json(name = "house") val house: String,
            @Json(name = "street") val street: String,
            @Json(name = "geo") val geo: GeoResponse?
        ): Serializable {

            /**
             * Street always comes first; house, apartment and floor are added with their Russian
             * labels only when non-empty, and city and geo are never shown. For example, street
             * "Main", house "10", apartment "" and floor null give "Main, д. 10".
             */
            override fun toString(): String {
                return StringBuilder().apply {
                    append(street)
                    house.takeIf { it.isNotEmpty() }?.let { append(", д. $it") }
                    apartment.takeIf { it.isNotEmpty() }?.let { append(", кв. $it") }
                    // floor is nullable, so it needs a null check before the emptiness test.
                    floor?.takeIf { it.isNotEmpty() }?.let { append(", этаж $it") }
                }.toString()
            }
        }
    }
}
