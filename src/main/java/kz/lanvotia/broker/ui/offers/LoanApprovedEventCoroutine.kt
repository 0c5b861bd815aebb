/*
 * Builds a loan-approved analytics request from the current cart, the prepayment, the city and the
 * given offers, then sends it through loanApprovedAnalytics.
 */
package kz.lanvotia.broker.ui.offers

import app.broker.BrokerCommonInfo
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.model.weldevio.LoanApprovedRequest
import result.HostUtils
import util.toIntOrZero

internal suspend fun BrokerOffersViewModel.loanApprovedEvent(offers: List<BrokerCommonInfo>) {
    val sumInt = CartContentEntity.current?.getDiscountTotal().toIntOrZero()
    val prepayInt = argumentsRepository.prePaymentPrice.toIntOrZero()
    // value is the total minus the prepayment; for example, a total of 100000 and a prepayment of
    // 20000 send "80000". category lists each distinct offer code once, in first-seen order.
    loanApprovedAnalytics(
        LoanApprovedRequest(
            category = offers.map { it.code }.toSet().toList(),
            prepay = prepayInt.toString(),
            value = (sumInt - prepayInt).toString(),
            sum = sumInt.toString(),
            cityId = cityIdUseCase() ?: "",
            sku = CartContentEntity.current
                ?.products
                ?.filter { it.isActive == true }
                ?.mapNotNull { it.sku }
                ?: emptyList(),
            link = HostUtils.baseUrl(sessionManager.getEnvironment()) + "broker?referenceId=" + referenceId,
        ),
    )
}
