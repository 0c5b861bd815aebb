/*
 * Creates a retail order through the repository. On success, it feeds offline purchase analytics
 * with the order amount and the returned order id, which may be null.
 */
package kz.lanvotia.broker.useCase

import broker.service.BrokerOrderRepository
import kz.lanvotia.mobile.broker.model.BrokerRetailOrder
import kz.lanvotia.mobile.broker.model.BrokerRetailOrderResponse
import purchase.OfflinePurchaseAnalytics
import result.ApiResult

class CreateRetailUseCase(
	private val orderRepository: BrokerOrderRepository,
	private val offlinePurchaseAnalytics: OfflinePurchaseAnalytics,
) {

	suspend operator fun invoke(orderData: BrokerRetailOrder): ApiResult<BrokerRetailOrderResponse?> {
		// apply returns the repository result unchanged, so analytics runs only as a side effect,
		// and failures pass straight through.
		return orderRepository.createRetailOrder(orderData).apply {
			if (this is ApiResult.Success) {
				val orderId = this.data?.orderId
				val orderValue = orderData.amount
				offlinePurchaseAnalytics.configure(
					offlineOrderValue = orderValue,
					offlineOrderId = orderId,
				)
			}
		}
	}
}
