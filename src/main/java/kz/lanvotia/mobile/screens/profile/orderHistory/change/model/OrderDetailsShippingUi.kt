/*
 * Groups the shipping details shown for an order: whether it has only digital products, the
 * shipping type and slot, the pickup point, the delivery address and a split-delivery flag. Only
 * OrderShipping is Parcelable. EMPTY assembles a placeholder from OrderShipping.courierDelivery
 * and OrderAddress.EMPTY.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.change.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class OrderDetailsShippingUi(
    val hasOnlyDigitalProducts: Boolean,
    val shipping: OrderShipping,
    val isOrderFinished: Boolean,
    val pickup: OrderPickup,
    val address: OrderAddress,
    val isSplitDelivery: Boolean,
) {
    data class OrderPickup(
        val name: String,
        val address: String,
    )

    @Parcelize
    data class OrderShipping(
        val type: String,
        val date: String?,
        val slotTime: String,
        val fastDeliveryTrackingNumber: String?,
    ) : Parcelable {
        /**
         * True only when type equals the exact string FAST_DELIVERY, compared case-sensitively.
         */
        val isFastDelivery: Boolean get() = type == "FAST_DELIVERY"

        companion object {

            val courierDelivery = OrderShipping(
                type = "COURIER_DELIVERY",
                date = "today",
                slotTime = "12:0 - 13:00",
                fastDeliveryTrackingNumber = "",
            )
        }
    }

    data class OrderAddress(
        val city: String,
        val street: String,
        val house: String,
        val apartment: String,
        val floor: String,
    ) {
        /**
         * Computed once at construction by joining city, street and house with spaces, leaving out
         * apartment and floor; city A, street B and house 3 give "A B 3".
         */
        val fullAddress: String = "$city $street $house"
        /**
         * Both fields must hold non-whitespace text, so apartment 12 with a blank floor gives
         * false.
         */
        val hasApartmentAndFloor: Boolean = apartment.isNotBlank() && floor.isNotBlank()

        companion object {

            val EMPTY: OrderAddress = OrderAddress("", "", "", "", "")
        }
    }

    companion object {

        val EMPTY: OrderDetailsShippingUi = OrderDetailsShippingUi(
            hasOnlyDigitalProducts = false,
            shipping = OrderShipping.courierDelivery,
            isOrderFinished = false,
            pickup = OrderPickup(name = "", address = ""),
            address = OrderAddress.EMPTY,
            isSplitDelivery = false,
        )
    }
}
