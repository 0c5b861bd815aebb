/*
 * Turns an order's payment into the action the screen should take: a redirect to a QR token URL, a
 * message carrying a payment URL, or an SDK payment request. The choice is made by payment type
 * first, then by the card's SDK flag. Only the SDK case makes a network call, to fetch the order
 * parameters.
 */
package kz.lanvotia.mobile.domain.usecase

import app.orders.data.OrderCreationEntity
import app.orders.data.RepositoryHolder
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.order.OrderEntity
import app.order.models.SyraRenAction
import app.order.models.SyraRenRequest
import network.AppSettingsStore
import result.ApiResult

class PayOrderUseCase(
    private val getParametersForSyraRenSDKUseCase: RepositoryHolder,
    private val sessionManager: SessionManager,
    private val appInfoDataSource: AppSettingsStore,
) {

    suspend fun pay(entity: OrderEntity): SyraRenAction {
        val payment = entity.payment

        when {
            // Branches are tried in order, so a KASPI_QR or EPAY_CARD type wins even when the card
            // SDK flag is also set; a null payment fails every branch and reaches the final
            // message.
            payment?.type == Payment.Type.KASPI_QR.value ->
                return SyraRenAction.Redirect(payment.actions?.firstOrNull()?.qrTokenUrl)

            payment?.type == Payment.Type.EPAY_CARD.value ->
                return SyraRenAction.Message(payment.actions?.firstOrNull()?.url ?: "")

            payment?.card?.sdk == true -> {
                val orderId = entity.id.toString()
                var paymentRequest: SyraRenRequest? = null
                val parametersResult =
                    getParametersForSyraRenSDKUseCase.repository.getParametersForSyraRen(OrderCreationEntity(orderId))
                // When fetching the parameters fails, the request stays null and
                // PaymentRequest(null) is returned instead of an error.
                if (parametersResult is ApiResult.Success) {
                    paymentRequest = SyraRenRequest(
                        orderParams = parametersResult.value!!,
                        lang = appInfoDataSource.getLanguage().code,
                        useSandbox = sessionManager.getEnvironment() != EnvironmentType.PRODUCTION,
                        // a guest has no saved cards: the payer's account is the signed-in phone
                        accountId = if (sessionManager.isGuest()) "" else sessionManager.getPhone(),
                        comment = null,
                        email = entity.receiver?.email,
                        orderId = orderId
                    )
                }
                return SyraRenAction.PaymentRequest(paymentRequest)
            }
        }

        // The fallback message carries the first action's URL, or an empty string when there is
        // none.
        return SyraRenAction.Message(payment?.actions?.firstOrNull()?.url ?: "")
    }
}
