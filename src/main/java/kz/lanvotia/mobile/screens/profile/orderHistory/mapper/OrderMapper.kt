/*
 * Builds order history card items from order entities, and takes every user-facing text from the
 * injected StringResources. For each order, mapToOrderHistoryListItem takes a product preview,
 * picks draw info with selectDrawInfo, builds the summary line with getDescription and gets the
 * localized status from getStatusFromRes. The only state the methods share is the string resource
 * source, so they need no particular call order. The draw selection is a pure companion function.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.mapper

import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.order.Draw
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.utils.parseIso8601Date
import kz.lanvotia.mobile.R
import kz.lanvotia.ui.utils.extensions.toReadableDayString
import network.StringResources
import orderhelpers.DynamicStatusResources
import orderhelpers.OrderItemCounter
import orderhistory.DeliveryStatusInfo
import orderhistory.DrawInfo
import orderhistory.OrderCardAction
import orderhistory.OrderHistoryItem
import orderhistory.ProductItem

class OrderMapper(
    private val languageResources: StringResources,
) {
    suspend fun mapToOrderHistoryListItem(orders: List<OrderEntity>): List<OrderHistoryItem> {
        return orders.map { order ->
            val productList: List<ProductItem> = order.products.orEmpty().take(2).map {
                ProductItem(
                    quantity = "x ${it.quantity?.toString() ?: "0"}",
                    image = it.image.orEmpty(),
                    title = it.title.orEmpty()
                )
            }

            val drawInfo = selectDrawInfo(order.marketingUnits?.draw)

            OrderHistoryItem(
                id = order.id ?: 0L,
                isElneDor = order.payment?.type == Payment.Type.TECHNO_INSTALLMENT.value,
                orderStatus = if (order.isRetail == true) {
                    languageResources.getString(R.string.order_is, arrayOf(order.externalId.orEmpty()))
                } else {
                    languageResources.getString(R.string.order_is, arrayOf(order.id ?: 0L))
                },
                orderDetails = getDescription(order),
                deliveryStatus = getStatusFromRes(
                    order.status.orEmpty(),
                    data = order.updatedAt.orEmpty()
                ),
                productList = productList,
                draw = drawInfo,
                actions = OrderCardAction(
                    message = order.payment?.type.orEmpty(),
                    orderId = order.id.toString(),
                    orderEmail = order.receiver?.email.orEmpty(),
                    techActions = order.payment?.actions ?: emptyList(),
                    withInstallment = order.payment?.card?.sdk == true
                ),
                expiredAt = order.expiredAt?.time?.takeIf {
                    // The expiry time is kept only while it is still in the future and only when
                    // the payment has a card; otherwise expiredAt is null.
                    it - System.currentTimeMillis() > 0 && order.payment?.card != null
                }
            )
        }
    }

    /**
     * Compares status with every DynamicStatus value and builds the localized title, its color and
     * the update date in readable day form.
     */
    suspend fun getStatusFromRes(status: String, data: String): DeliveryStatusInfo {
        var colorInfo: DeliveryStatusInfo? = null
        // The last matching status wins.
        DynamicStatus.values().forEach {
            if (it.value == status)
                colorInfo = DeliveryStatusInfo(
                    languageResources.getString(DynamicStatusResources.getTitleRes(it)),
                    it.colorId,
                    it.value,
                    data.parseIso8601Date().toReadableDayString(languageResources),
                )
        }
        // With no match, for example an empty status, the result has an empty title and date, the
        // green color and the UNDEFINED value.
        return colorInfo
            ?: DeliveryStatusInfo("", R.color.pds_green_100, DynamicStatus.UNDEFINED.value, "")
    }

    suspend fun getDescription(order: OrderEntity): String {
        // Joins the pluralized product count, the "for amount" label, the order's calculation
        // label and the tenge label with single spaces.
        val number = languageResources.getPluralString(
            R.plurals.number_of_products,
            OrderItemCounter.countProducts(order)
        ).plus(" ${languageResources.getString(R.string.for_amount)}")
        val payment = "${order.getCalculationLabel()} ${languageResources.getString(R.string.tenge)}"

        return "$number $payment"
    }

    companion object {
        // Prefers an available draw, otherwise falls back to the last one.
        fun selectDrawInfo(drawList: List<Draw>?): DrawInfo? {
            // A null or empty list yields no draw info.
            if (drawList.isNullOrEmpty()) return null

            // The first draw in list order whose status equals "available" is taken.
            val availableDraw = drawList.firstOrNull { it.status == "available" }
            val draw = availableDraw ?: drawList.last()

            return DrawInfo(
                status = draw.status.orEmpty(),
                promotionId = draw.promotionId.orEmpty(),
                orderId = draw.orderId.orEmpty(),
                cmsBlockUrl = draw.cmsBlockUrl.orEmpty()
            )
        }
    }
}
