package kz.lanvotia.broker.useCase

import appinstance.AppInstanceIdHolder
import broker.service.BrokerOrderRepository
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import timber.log.Timber

class ValidateOrderUseCase(
    private val orderRepository: BrokerOrderRepository,
    private val appInstanceIdHolder: AppInstanceIdHolder,
) {
    suspend operator fun invoke(checkoutInfo: CheckoutInfoEntity): Pair<CartContentEntity, String> {
        Timber.b("isPreorder %s", checkoutInfo.isPreorder)
        // Mutates the caller's object before either repository call, so both calls send the id.
        checkoutInfo.appInstanceId = appInstanceIdHolder.getAppInstanceId()
        // A null isPreorder is treated as not a preorder and goes through validation.
        return if (checkoutInfo.isPreorder != true) {
            orderRepository.validateCheckoutInfo(checkoutInfo)
        } else {
            orderRepository.saveCheckoutInfo(checkoutInfo)
        }
    }
}
