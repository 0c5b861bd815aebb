/*
 * Builds the cart's shipping, per-item delivery details and receiver from delivery choices held in
 * the class's mutable fields, then sends them to the checkout and reloads the cart. Callers set
 * the fields and then call checkDeliveryInfo. That method launches one coroutine in the
 * ViewModel's scope and reads the fields only when the coroutine runs. Inside it, cart items are
 * first written to cartContentRepository. Next the active address, delivery type, date, slot and
 * store are resolved and built into a ShippingEntity, the checkoutManager items and a Receiver.
 * Last, the cart is reloaded and the checkout info applied, and when shouldSaveCart is set the
 * result is stored as the current cart.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.example.domain.AddressAdapterModel
import kotlinx.coroutines.launch
import kz.lanvotia.checkout.domain.models.payment.PaymentMethodCodes
import kz.lanvotia.domain.models.cartcontent.AddressEntity
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.DeliveryEntity
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.PickupAddress
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity.Type
import kz.lanvotia.domain.models.cartcontent.getSelectedProducts
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.ui.utils.extensions.formatIso8601
import result.ApiResult
import shipping.CartProductItem
import shipping.ShippingDetails
import payment.PaymentInfo
import product.isDigitalSet
import java.util.Date

/**
 * Holds the user's delivery choices as plain mutable state. The class passes itself to
 * syncCartState once the cart is saved.
 */
class OnePageDeliveryDelegateImpl : PromotionActionListener {
    /**
     * Goes into every DigitalAddress, overwrites the cached receiver's e-mail, and is the fallback
     * when the receiver has no e-mail.
     */
    var deliveryEmail: String = ""
    /**
     * A null value falls back to PICKUP, unless flagged products or delivery options force
     * COURIER. It also drives menuType.
     */
    var deliveryType: Type? = null
    /**
     * Replaces selectedDate when express is allowed, and is always passed as requestedDate to
     * createServicesAddresses.
     */
    var pendingDate: Date? = null
    /**
     * Which address is used depends on two flags: hasPendingSlot picks the services address
     * (secondary when true) and isExpressAllowed picks the delivery address (primary when true).
     */
    var primaryAddress: AddressAdapterModel? = null
    var secondaryAddress: AddressAdapterModel? = null
    /**
     * Becomes the shipping date. When it is null, the current time is used instead.
     */
    var selectedDate: Date? = null
    var hasPendingSlot: Boolean = false
    /**
     * Cached receiver, filled on the first successful read of receiverLiveData2.
     */
    var receiver: ReceiverAdapterModel? = null

    /**
     * paymentInfo and installmentsStr are only read on the save-cart branch, to work out the
     * preorder amount.
     */
    fun checkDeliveryInfo(
        viewModel: ViewModel,
        paymentInfo: PaymentInfo?,
        installmentsStr: String?
    ) {
        // Runs inside viewModelScope, so the work stops if the ViewModel is cleared. Field values
        // are read when the coroutine runs, not when the method is called.
        viewModel.viewModelScope.launch {
            // When confirmation is true, each delivery group becomes one COURIER ShippingDetails.
            // Its slot and day type come from the first chosen slot across all of the group's
            // deliveries, and its date comes from the first chosen delivery. A null group list
            // writes an empty list.
            if (confirmationLiveData.value == true) {
                cartContentRepository.setCartItems(
                    deliveryGroupsLiveData.value?.map { group ->
                        ShippingDetails(
                            productIds = group.products?.map {
                                CartProductItem(
                                    it.sku,
                                    it.response?.quantity
                                )
                            },
                            productsCount = group.products?.size,
                            timeSlot = group.delivery.flatMap { it.slots }.filter { it.isChosen }
                                .map { it.slot }.firstOrNull()?.time,
                            dayType = group.delivery.flatMap { it.slots }.filter { it.isChosen }
                                .map { it.slot }.firstOrNull()?.dayType,
                            deliveryDate = group.delivery.firstOrNull { it.isChosen }?.date,
                            type = Type.COURIER.value
                        )
                    } ?: emptyList()
                )
            } else {
                // Otherwise all cart products go into a single ShippingDetails, with quantities
                // taken from the products themselves and no date, slot or type.
                cartContentRepository.setCartItems(
                    listOf(
                        ShippingDetails(
                            productIds = getCartContent()?.products?.map {
                                CartProductItem(
                                    it.sku,
                                    it.quantity
                                )
                            }
                        )
                    )
                )
            }

            // A location is added only when the address options are null or empty.
            if (addressOptions.value.isNullOrEmpty()) {
                addLocation(viewModel)
            }
            // The receiver is built once from receiverLiveData2 and reused on later calls, with
            // its e-mail kept in step with deliveryEmail.
            if (receiver == null) {
                // If receiverLiveData2 is null, receiver stays null and the read is tried again on
                // the next call.
                receiver = receiverLiveData2.value?.copy(
                    email = deliveryEmail
                )
            } else {
                receiver = receiver?.copy(email = deliveryEmail)
            }
            // While express is allowed, pendingDate overwrites selectedDate even when it is null.
            if (isExpressAllowed()) {
                selectedDate = pendingDate
            }
            // Example: with hasPendingSlot true, services use secondaryAddress. If express is also
            // allowed, courier delivery uses primaryAddress.
            val activeAddr = when {
                hasPendingSlot -> secondaryAddress
                else -> primaryAddress
            }
            val expressAddr = if (isExpressAllowed()) primaryAddress else secondaryAddress
            val activeReceiver = receiver
            // Flagged products or delivery options force COURIER whatever deliveryType says.
            val activeDeliveryType = when {
                hasFlaggedProducts() || hasDeliveryOptions() -> Type.COURIER
                else -> deliveryType ?: Type.PICKUP
            }
            var deliveryDate = selectedDate
            // The slot and the store id are snapshots taken at this point. The store id is matched
            // against stores below.
            var timeSlot = selectedSlot2.value
            var shopGuid = selectedStore2.value?.storeId
            val courierComment = comment
            val requestedDate = pendingDate
            val menuType = deliveryType?.let { findDeliveryLabel(it) }
            val cartContent = router.cartContent

            // Services are the cart's own products of type "service" plus services found in
            // promotion results. Both are combined into promotions and used for the services
            // addresses.
            val allServices = cartContent?.products?.filter {
                it.type == "service"
            } ?: emptyList()
            val promoServices = cartContent?.promotions?.mapNotNull {
                it.result?.products
            }?.flatten()?.filter {
                it.type == "service"
            } ?: emptyList()
            cartContent?.comment = courierComment
            // This is null when no store is selected or none has that id. In that case the pickup
            // fields below stay null.
            val guid = stores.find { it.storeId == shopGuid }


            router.checkoutRepository.refresh()
            val promotions = promoServices + allServices
            // True if any selected product is a digital set. A null cart gives false.
            val hasSet =
                cartContent?.let { getSelectedProducts(it) }?.any { isDigitalSet(it) } ?: false
            val selectedIds = hasSet


            cartContent?.shipping = ShippingEntity(
                date = deliveryDate ?: Date(),
                deliveryEntity = when {
                    // COURIER, EXPRESS and FAST_DELIVERY take the express address, with defaults
                    // "" for apartment and street and "0" for entrance (filled from floor). Every
                    // other type uses the matched store's city, geo and address.
                    activeDeliveryType == Type.COURIER ||
                            activeDeliveryType == Type.EXPRESS ||
                            activeDeliveryType == Type.FAST_DELIVERY -> {
                        DeliveryEntity(
                            address = AddressEntity(
                                apartment = expressAddr?.flat ?: "",
                                city = expressAddr?.city,
                                entrance = expressAddr?.floor ?: "0",
                                geo = expressAddr?.geo,
                                house = expressAddr?.house,
                                street = expressAddr?.street ?: ""
                            ),
                            dateExpress = deliveryDate?.formatIso8601()
                        )
                    }

                    else -> {
                        DeliveryEntity(
                            address = AddressEntity(
                                city = guid?.cityName,
                                geo = guid?.geoEntity,
                                street = guid?.address
                            ),
                            pickupAddress = PickupAddress(
                                guids = guid?.cityId,
                                storeId = guid?.guid
                            )
                        )
                    }
                },
                // Sets with digital products always need the e-mail address
                digitalAddress = if (
                    selectedIds ||
                    activeDeliveryType == Type.COURIER ||
                    activeDeliveryType == Type.SHOP
                ) {
                    // Apart from sets, only COURIER and SHOP carry the e-mail. PICKUP, EXPRESS and
                    // FAST_DELIVERY get null.
                    DigitalAddress(deliveryEmail)
                } else {
                    null
                },
                pickup = router.createPickup(activeDeliveryType, guid),
                servicesAddresses = router.createServicesAddresses(
                    activeAddr,
                    promotions,
                    requestedDate
                ),
                type = activeDeliveryType.value,
                dayType = if (
                    activeDeliveryType == Type.EXPRESS ||
                    activeDeliveryType == Type.FAST_DELIVERY ||
                    timeSlot == null
                ) {
                    // Day type and time slot are dropped for EXPRESS and FAST_DELIVERY or when no
                    // slot was chosen. status still takes the slot's day type for any type.
                    // Example: EXPRESS with a chosen slot gives a null dayType but a non-null
                    // status.
                    null
                } else {
                    timeSlot.dayType
                },
                timeSlot = if (
                    activeDeliveryType == Type.EXPRESS ||
                    activeDeliveryType == Type.FAST_DELIVERY ||
                    timeSlot == null
                ) {
                    null
                } else {
                    timeSlot.time
                },
                status = timeSlot?.dayType,
                menuType = menuType
            )

            // With exactly one item, that item also gets the date, pickup, product count, slot and
            // type. With several items, only the address, e-mail and services addresses change.
            val items = router.checkoutManager
            if (items.getCartItems().size == 1) {
                // A missing date falls back to the current time, the same default the shipping
                // entity uses.
                val executeDate = deliveryDate ?: Date()
                items.setCartItems(items.getCartItems().map {
                    it.copy(
                        deliveryDate = executeDate,
                        deliveryEntity = AddressEntity(
                            apartment = expressAddr?.flat,
                            city = expressAddr?.city,
                            entrance = expressAddr?.floor,
                            geo = expressAddr?.geo,
                            house = expressAddr?.house,
                            street = expressAddr?.street
                        ),
                        digitalAddress = if (
                            activeDeliveryType == Type.COURIER ||
                            activeDeliveryType == Type.SHOP
                        ) {
                            // Per-item e-mail depends only on COURIER or SHOP. Digital sets are
                            // not checked here.
                            DigitalAddress(deliveryEmail)
                        } else {
                            null
                        },
                        pickup = router.createPickup(activeDeliveryType, guid),
                        productsCount = cartContent?.products?.size,
                        servicesAddresses = router.createServicesAddresses(
                            activeAddr,
                            promotions,
                            requestedDate
                        ),
                        timeSlot = if (
                            activeDeliveryType == Type.EXPRESS ||
                            activeDeliveryType == Type.FAST_DELIVERY ||
                            timeSlot == null
                        ) {
                            null
                        } else {
                            timeSlot.time
                        },
                        dayType = if (
                            activeDeliveryType == Type.EXPRESS ||
                            activeDeliveryType == Type.FAST_DELIVERY ||
                            timeSlot == null
                        ) {
                            null
                        } else {
                            timeSlot.dayType
                        },
                        type = activeDeliveryType.value
                    )
                })
            } else {
                // Dates, slots, type and pickup already on each item are left unchanged.
                items.setCartItems(
                    items.getCartItems().map {
                        it.copy(
                            deliveryEntity = AddressEntity(
                                apartment = expressAddr?.flat,
                                city = expressAddr?.city,
                                entrance = expressAddr?.floor,
                                geo = expressAddr?.geo,
                                house = expressAddr?.house,
                                street = expressAddr?.street
                            ),
                            digitalAddress = if (
                                activeDeliveryType == Type.COURIER ||
                                activeDeliveryType == Type.SHOP
                            ) {
                                DigitalAddress(deliveryEmail)
                            } else {
                                null
                            },
                            servicesAddresses = router.createServicesAddresses(
                                activeAddr,
                                promotions,
                                requestedDate
                            )
                        )
                    }
                )
            }

            // The receiver's e-mail is used unless it is null or blank, in which case
            // deliveryEmail is used. phones always holds one entry, which is an empty string when
            // the phone is null.
            cartContent?.receiver = Receiver(
                name = activeReceiver?.title,
                email = activeReceiver?.email.takeUnless { it.isNullOrBlank() }
                    ?: deliveryEmail,
                iin = "",
                phone = activeReceiver?.phone,
                phones = arrayListOf(activeReceiver?.phone.orEmpty())
            )

            // Shipping and receiver are handed over only after both are set on the cart. A null
            // cart passes null for both.
            router.checkoutManager.setShipping(cartContent?.shipping)
            router.checkoutManager.setReceiver(cartContent?.receiver)
            val result = cartContentRepository.loadCartContent()
            // A failed reload ends the coroutine without applying checkout info or saving.
            if (result !is ApiResult.Success) return@launch
            (result as ApiResult.Success).value.toCheckoutInfo().let {
                // Only a successful result continues. Its value is the cart that is saved below.
                val date = cartSource.applyCheckoutInfo(it)

                if (!(date is ApiResult.Success<*>)) {
                    return@launch
                }
                val address = (date as ApiResult.Success).value
                when {
                    // The cart is saved only when shouldSaveCart is set. Otherwise the applied
                    // result is dropped.
                    shouldSaveCart -> {
                        // The initial payment is only kept for installment loans
                        val preorder = if (
                            paymentInfo?.methodCode == PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code
                        ) {
                            // Example: with the installment-initial-payment method and
                            // installmentsStr "12", preorder becomes the result of
                            // toIntOrZero(12). An unparsable string passes null instead. Any other
                            // method gives 0.
                            AppUtils.toIntOrZero(
                                installmentsStr?.toIntOrNull()
                            )
                        } else {
                            0
                        }
                        val updatedCart = address.copy(preorder = preorder)
                        // newOrderId is cleared on updatedCart after it is made the current cart,
                        // and before the state is synced.
                        CartContentEntity.setCurrentCart(updatedCart)
                        updatedCart.newOrderId = null
                        syncCartState(this@OnePageDeliveryDelegateImpl)
                    }
                }
            }
        }
    }
}
