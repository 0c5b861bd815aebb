/*
 * Builds the NavElements summary shown for a product from its details and an optional inventory
 * response. The general mapper turns a successful inventory into delivery and pickup day labels, a
 * service point count, express and fast delivery flags and a fast delivery cost. The fresh variant
 * fills only a delivery label and marks its characteristics as present. Both treat a null
 * inventory on an available product as still loading, and fall back to idle or blank values
 * otherwise.
 */
package kz.lanvotia.mobile.screens.productDetails

import app.productdetails.NavElements
import daylabel.loadDayLabel
import daylabel.toDayLabelModel
import formatting.PriceFormatter
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.domain.models.inventory.ServicePoint
import kz.lanvotia.domain.models.productdetails.ProductDetails
import network.StringResources
import pdp.delivery.DeliveryCost
import result.ApiResult
import result.Result2

suspend fun toNavElements(
    details: ProductDetails,
    inventory: ApiResult<CheckoutInventoryBasicResponse>?,
    resources: StringResources,
) : NavElements {
    var pickupDate: Result2<String> = Result2.Idle()
    var deliveryDate: Result2<String> = Result2.Idle()
    var fastDelivery: Result2<DeliveryCost> = Result2.Idle()
    val servicePoints = mutableListOf<ServicePoint>()
    var fastDeliveryAvailable = false
    var expressDeliveryAvailable = false

    // An unavailable product or a non-success inventory returns early. Only an available product
    // with a null inventory gets Loading labels; for example, a failure result leaves both labels
    // Idle, points at 0 and both flags false.
    if (!details.isAvailable || inventory !is ApiResult.Success) {
        if (details.isAvailable && inventory == null) {
            deliveryDate = Result2.Loading(null)
            pickupDate = Result2.Loading(null)
        }
        return NavElements(
            pickupDate = pickupDate,
            deliveryDate = deliveryDate,
            airbaFreshCharacteristics = Result2.Idle(),
            points = servicePoints.size,
            hasExpressDelivery = expressDeliveryAvailable,
            hasFastDelivery = fastDeliveryAvailable,
            fastDelivery = fastDelivery
        )
    }

    // Stores and pickup points are pooled into one list, so points counts both and the earliest
    // pickup date is picked across them.
    inventory.value.stores?.let { servicePoints.addAll(it) }
    inventory.value.pickupPoints?.let { servicePoints.addAll(it) }

    // If any step of this chain yields null, deliveryDate stays Idle.
    inventory.value.deliveryDates?.minDate?.toDayLabelModel()?.loadDayLabel(resources)?.let {
        deliveryDate = Result2.Success(it)
    }

    // On an empty list, or a null label, pickupDate stays Idle.
    servicePoints.minByOrNull {
        it.pickupDate
    }?.pickupDate
        ?.toDayLabelModel()
        ?.loadDayLabel(resources)?.let {
            pickupDate = Result2.Success(it)
        }

    expressDeliveryAvailable = inventory.value.deliveries?.any {
        it.deliveryType == ShippingEntity.Type.EXPRESS.value
    } ?: false

    fastDeliveryAvailable = inventory.value.deliveries?.any {
        it.deliveryType == ShippingEntity.Type.FAST_DELIVERY.value
    } ?: false

    // Only the first fast delivery entry is used, and its cost is formatted only when both day
    // bounds are present. Otherwise fastDelivery stays Idle even though hasFastDelivery is true.
    inventory.value.deliveries?.find {
        it.deliveryType == ShippingEntity.Type.FAST_DELIVERY.value
    }?.let {
        val maxDays = it.deliveryTime?.maxDays
        val minDays = it.deliveryTime?.minDays
        val cost = it.deliveryCost
        if (maxDays  != null && minDays != null) {
            fastDelivery = Result2.Success(
                DeliveryCost(
                    minDays,
                    maxDays,
                    PriceFormatter.format(cost, true)
                )
            )
        }

    }

    return NavElements(
        pickupDate = pickupDate,
        deliveryDate = deliveryDate,
        airbaFreshCharacteristics = Result2.Idle(),
        points = servicePoints.size,
        hasExpressDelivery = expressDeliveryAvailable,
        hasFastDelivery = fastDeliveryAvailable,
        fastDelivery = fastDelivery
    )
}

suspend fun toAirbaFreshNavElements(
    details: ProductDetails,
    inventory: ApiResult<CheckoutInventoryBasicResponse>?,
    resources: StringResources
) : NavElements{
    // An unavailable product or a non-success result gives a blank Success label rather than Idle.
    // A null anywhere in the chain on success also falls back to a blank label.
    val airba: Result2<String> = if (!details.isAvailable) {
        Result2.Success("")
    } else {
        if (inventory == null) Result2.Loading(null)
        else if (inventory is ApiResult.Success) Result2.Success(
            inventory.value.deliveryDates?.minDate?.
            toDayLabelModel()?.
            loadDayLabel(resources) ?: "")
        else Result2.Success("")
    }
    // points and both delivery flags are left to the NavElements defaults.
    return NavElements(
        pickupDate = Result2.Idle(),
        deliveryDate = airba,
        airbaFreshCharacteristics = Result2.Success(Unit)
    )
}
