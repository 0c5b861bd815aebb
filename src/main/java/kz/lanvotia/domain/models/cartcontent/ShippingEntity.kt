/*
 * Holds a cart's shipping details as a Serializable data class whose constructor fields are all
 * nullable and default to null. The nested enums supply the string codes through their value
 * properties. Because expressZoneId is declared in the body, it is left out of equals, hashCode,
 * copy and toString.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import java.util.Date

data class ShippingEntity(
    val comment: String? = null,
    val date: Date? = null,
    val delivery: DeliveryEntity? = null,
    val digitalAddress: DigitalAddress? = null,
    val pickup: Pickup? = null,
    val servicesAddresses: List<ServicesAddressEntity>? = null,
    val type: String? = null,
    val shippingTime: String? = null,
    val shippingTimeLabel: String? = null,
    val slot: String? = null,
    var deliveryService: String? = null,
    val deliveryTrackingNumber: String? = null,
) : Serializable {
    /** The express zone the address lies in (Airba Fresh's express delivery); not sent. */
    var expressZoneId: String? = null


    /**
     * The type field stores these value codes rather than the enum names, so COURIER is stored as
     * COURIER_DELIVERY.
     */
    enum class Type(val value: String) {
        COURIER("COURIER_DELIVERY"),
        PICKUP("PICKUP"),
        EXPRESS("EXPRESS_DELIVERY"),
        SHOP("SHOP"),
        FAST_DELIVERY("FAST_DELIVERY")
    }

    enum class DeliveryService(val value: String) {
        YANDEX("yandex_delivery"),
        IN_DRIVE("indrive_delivery"),
        NONE("")
    }

    enum class PickupType(val value: String) {
        DRIVE_THROUGH("drive-thru"),
        NONE("")
    }

    companion object {
        /**
         * Pinned to 1 so Java deserialization does not compute a new id each time the class
         * changes.
         */
        private const val serialVersionUID = 1L
    }
}
