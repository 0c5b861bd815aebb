package kz.lanvotia.mobile.screens.productDetails.mapper

import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.domain.models.inventory.ServicePoint

/** The places the product can be picked up from: the pickup points and the stores of the answer. */
fun CheckoutInventoryBasicResponse.toNearestPickupPoints(): List<ServicePoint> = pickupPoints.orEmpty() + stores.orEmpty()
