/*
 * Writes the app instance id into the caller's checkout info, then sends it to the order or
 * preorder validation endpoint. It returns the repository's pair unchanged.
 */
package kz.lanvotia.broker.useCase

import kz.lanvotia.mobile.analytics.AppInstanceIdProvider
import broker.service.BrokerOrderRepository
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import timber.log.Timber

class ValidateOrderUseCase(
    private val orderRepository: BrokerOrderRepository,
    private val appInstanceIdHolder: AppInstanceIdProvider,
) {
    suspend operator fun invoke(checkoutInfo: CheckoutInfoEntity): Pair<CartContentEntity?, String> {
        Timber.d("isPreorder %s", checkoutInfo.preorder)
        checkoutInfo.appInstanceId = appInstanceIdHolder.getAppInstanceId()
        // A null preorder counts as a regular order; only an explicit true takes the preorder
        // path.
        return if (checkoutInfo.preorder != true) {
            orderRepository.validateOrder(checkoutInfo)
        } else {
            orderRepository.validatePreorder(checkoutInfo)
        }
    }
}
