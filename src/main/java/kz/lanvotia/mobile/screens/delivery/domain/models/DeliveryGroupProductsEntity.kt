/*
 * Links a group index to its products and the per-day delivery slots for that group, as one
 * Serializable object.
 */
package kz.lanvotia.mobile.screens.delivery.domain.models

import java.io.Serializable
import kz.lanvotia.domain.models.products.ProductCC

class DeliveryGroupProductsEntity(
    val groupIndex: Int,
    val products: List<ProductCC>,
    val slots: List<AvailableSlotsByDays>,
) : Serializable
