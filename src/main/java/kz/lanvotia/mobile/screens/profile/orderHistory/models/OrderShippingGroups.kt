/*
 * Groups an order's products with their shipping date, time, slot, status and id. Being
 * Serializable, instances can be put into a Bundle.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.models

import app.ui.components.ProductPlpItem
import orders.OrderStatus
import java.io.Serializable

data class OrderShippingGroups(
    val products: MutableList<ProductPlpItem>?,
    val shippingDate: String,
    val shippingTime: String,
    val status : OrderStatus,
    val id: String,
    val slot: String
) : Serializable
