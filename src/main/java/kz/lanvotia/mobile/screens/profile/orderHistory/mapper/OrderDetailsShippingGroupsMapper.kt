package kz.lanvotia.mobile.screens.profile.orderHistory.mapper

import android.content.Context
import config.UrlConfig
import kz.lanvotia.base.utils.extensions.formatReadableDay
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.toProductPLP
import kz.lanvotia.mobile.screens.profile.orderHistory.models.OrderShippingGroups
import orderinfo.OrderItemInfo
import orderstatus.OrderStatus
import network.StringResources
import shipping.ShippingGroup

suspend fun List<ShippingGroup>.toOrderShippingGroupsUI(
    context: Context,
    urls: UrlConfig,
    strings: StringResources,
    orderHistoryInfo: List<OrderItemInfo>?,
): List<OrderShippingGroups> {
    // Numbers groups from 1 in list order; the number becomes the "delivery N" fallback title.
    var count = 1
    return map { model ->
        OrderShippingGroups(
            products = model.products
                ?.map { product ->
                    // a single missing product empties the whole result
                    product?.toProductPLP(context, urls = urls)
                        ?: return emptyList()
                },
            date = model.date.formatReadableDay(),
            timeHoursInterval = model.time,
            shippingStatus = setShippingGroupTitle(
                strings = strings,
                shippingGroup = model,
                items = orderHistoryInfo,
                groupId = count++,
            ),
            orderNumber = model.id,
            timeSlot = model.slot,
        )
    }
}

suspend fun setShippingGroupTitle(
    strings: StringResources,
    shippingGroup: ShippingGroup,
    items: List<OrderItemInfo>?,
    groupId: Int,
): OrderStatus {
    // Default title when no matching known status is found, e.g. groupId 2 gives "SPLIT_DELIVERY"
    // with the delivery string followed by 2.
    var shippingStatus = OrderStatus(
        status = "SPLIT_DELIVERY",
        description = "${strings.getString(R.string.delivery)} $groupId"
    )
    // Null items, no item whose code equals the group id, or a status not listed in
    // ShippingGroupsStatus all keep the default.
    items
        ?.find { it.code == shippingGroup.id }
        ?.let { group ->
            ShippingGroupsStatus.values().forEach { status ->
                if (status.value == group.status) {
                    shippingStatus = OrderStatus(
                        status = group.status.orEmpty(),
                        description = group.description.orEmpty()
                    )
                }
            }
        }
    return shippingStatus
}
