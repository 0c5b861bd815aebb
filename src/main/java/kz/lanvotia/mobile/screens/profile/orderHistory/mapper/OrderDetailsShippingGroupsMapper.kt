/*
 * Converts shipping groups into UI models, numbering them from 1 in list order and resolving a
 * status for each. toOrderShippingGroupsUI maps products, date, time and slot, then passes the
 * running number to setShippingGroupTitle. That function starts from a split-delivery label and
 * replaces it with a matching order item's status when ShippingGroupsStatus knows that status.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.mapper

import android.content.Context
import app.urls.LanvotiaUrls as UrlConfig
import kz.lanvotia.base.utils.extensions.formatReadableDay
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.ProductMapper
import kz.lanvotia.mobile.screens.profile.orderHistory.models.OrderShippingGroups
import orders.CartState as OrderItemInfo
import orders.OrderStatus
import network.StringResources
import shipping.ShippingGroup

suspend fun List<ShippingGroup>.toOrderShippingGroupsUI(
    context: Context,
    urls: UrlConfig,
    strings: StringResources,
    orderHistoryInfo: List<OrderItemInfo>?,
): List<OrderShippingGroups> {
    // Incremented once per group inside map, so the first group gets 1, the second 2, and so on.
    var count = 1
    return map { model ->
        OrderShippingGroups(
            products = model.products
                ?.mapNotNull { product ->
                    // a missing product is skipped
                    product?.let { ProductMapper.toProductPLP(it, context) }
                        ?: return@mapNotNull null
                }?.toMutableList(),
            shippingDate = model.date.formatReadableDay(),
            shippingTime = model.shippingTime.orEmpty(),
            status = setShippingGroupTitle(
                strings = strings,
                shippingGroup = model,
                items = orderHistoryInfo,
                groupId = count++,
            ),
            id = model.id,
            slot = model.slot.orEmpty(),
        )
    }
}

suspend fun setShippingGroupTitle(
    strings: StringResources,
    shippingGroup: ShippingGroup,
    items: List<OrderItemInfo>?,
    groupId: Int,
): OrderStatus {
    // With groupId 2 the description is the delivery string followed by " 2".
    var shippingStatus = OrderStatus(
        status = "SPLIT_DELIVERY",
        description = "${strings.getString(R.string.delivery)} $groupId"
    )
    // Only the first item with this group's id is used; null items or no match keep the default.
    items
        ?.find { it.shippingGroupId == shippingGroup.id }
        ?.let { group ->
            ShippingGroupsStatus.values().forEach { status ->
                if (status.value == group.currentStatus) {
                    // The override happens only if currentStatus equals some ShippingGroupsStatus
                    // value; otherwise the default stays.
                    shippingStatus = OrderStatus(
                        status = group.currentStatus.orEmpty(),
                        description = group.shippingGroupDescription.orEmpty()
                    )
                }
            }
        }
    return shippingStatus
}
