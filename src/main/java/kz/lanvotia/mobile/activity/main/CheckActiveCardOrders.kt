/*
 * For signed-in users, stores in the bubble controller the created-status orders that have a
 * payment card and have not yet expired. The bubble is hidden in every case.
 */
package kz.lanvotia.mobile.activity.main

import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import app.cache.toOrderToFinishEntity
import result.ApiResult

suspend fun MainActivityViewModel.checkActiveCardOrders() {
    if(sessionManager.checkSignedIn()) {
        val result = orderListRepositoryHolder.repository
            .getOrdersByStatus(DynamicStatus.ORDER_CREATED.value)
        if(result is ApiResult.Success) {
            val list = result.value
                ?.filter {
                    // A missing expiry counts as 0, so such orders are always dropped.
                    val time = it.expiredAt?.time ?: 0L
                    time - System.currentTimeMillis() > 0L && it.payment?.card != null
                }
                ?.map { order ->
                    order.toOrderToFinishEntity()
                }
            bubbleController.saveActiveOrderList(list?.let { ArrayList(it) })
        }
    }
    bubbleController.showBubble(false)
}
