/*
 * Verifies the broker code and, on success, prepares view model state and starts order creation.
 * The code comes from the cached broker first and then the loaded agreement. A non-success result
 * ends the call silently. When no agreement is loaded, one is rebuilt from the cached broker. The
 * returned token and verification id are then written to whichever holder exists, and
 * CreateOrderLambda is launched in the view model scope.
 */
package kz.lanvotia.broker.ui.broker

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.ui.utils.EmptyVerificationException
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.model.BrokerAgreementWithLogo
import logging.CrashLogger
import result.ApiResult

internal class VerifyBrokerLambda(
    private val viewModel: BrokerViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val brokerCode = viewModel.cachedBroker?.brokerCode
            ?: viewModel.brokerAgreementWithLogo?.brokerCode
            ?: ""
        val result = viewModel.verifyBrokerUseCase.verifyBroker(brokerCode)
        // Failures and any other non-success results end here without sending any event.
        if (result !is ApiResult.Success) {
            return
        }
        handleResult(viewModel, result.data)
    }

    private suspend fun handleResult(viewModel: BrokerViewModel, response: VerifyResponse) {
        // A blank verification id is only logged and recorded as a crash report. Processing still
        // continues with the rest of the response.
        if (response.verificationId.isNullOrBlank()) {
            CrashLogger.get().log("BrokerViewModel, verifyBroker method, verificationId is null, verificationResponse = $response")
            CrashLogger.get().record(EmptyVerificationException())
        }

        // Without a loaded agreement, build one from the cached broker data
        if (viewModel.brokerAgreementWithLogo == null) {
            val cached = viewModel.cachedBroker
            // With no cached broker, an empty broker is built, and empty logo and tag lists are
            // used below.
            val broker = cached?.broker ?: Broker(emptyList(), emptyList(), emptyList())
            // The first, second and third translations of each bank agreement are each split into
            // two values for a Lang. Missing translations give Langs holding nulls, and a missing
            // list gives an empty one.
            val bankAgreements = cached?.agreement?.bankAgreements?.map { bankAgreement ->
                val translations = bankAgreement.translations
                Agreement.BankAgreement(
                    bankAgreement.bankCode,
                    Agreement.Languages(
                        Agreement.Languages.Lang(translations?.first?.first, translations?.first?.second),
                        Agreement.Languages.Lang(translations?.second?.first, translations?.second?.second),
                        Agreement.Languages.Lang(translations?.third?.first, translations?.third?.second)
                    )
                )
            } ?: emptyList()
            val cachedAgreement = cached?.agreement
            val translations = cachedAgreement?.translations
            val languages = Agreement.Languages(
                Agreement.Languages.Lang(translations?.first?.first, translations?.first?.second),
                Agreement.Languages.Lang(translations?.second?.first, translations?.second?.second),
                Agreement.Languages.Lang(translations?.third?.first, translations?.third?.second)
            )
            val agreement = Agreement(
                bankAgreements,
                cachedAgreement?.title,
                cachedAgreement?.version,
                cachedAgreement?.text,
                languages,
                cachedAgreement?.isRequired
            )
            viewModel.brokerAgreementWithLogo = BrokerAgreementWithLogo(
                broker,
                agreement,
                cached?.logos ?: emptyList(),
                cached?.tags ?: emptyList()
            )
        }

        // With skipTokenCheck set, OrderPending is sent and execution falls through. The token is
        // still stored and order creation is launched, even when the response token is empty.
        if (viewModel.skipTokenCheck) {
            viewModel.brokerEvents.send(BrokerEvent.OrderPending)
        } else if (response.token.isNullOrEmpty()) {
            // No token yet: keep only the verification id and stop here
            viewModel.brokerAgreementWithLogo =
                viewModel.brokerAgreementWithLogo?.copy(verificationId = response.verificationId)
            viewModel.brokerEvents.send(BrokerEvent.VerificationIncomplete)
            return
        }

        // The token goes to the cached broker when one exists, otherwise into the agreement. This
        // is the same order CreateOrderLambda uses to read it back.
        val cached = viewModel.cachedBroker
        if (cached == null) {
            viewModel.brokerAgreementWithLogo = viewModel.brokerAgreementWithLogo?.copy(
                token = response.token,
                tokenType = response.tokenType,
                verificationId = response.verificationId
            )
        } else {
            viewModel.cachedBroker = cached.copy(
                token = response.token,
                tokenType = response.tokenType,
                verificationId = response.verificationId
            )
        }
        CrashLogger.get().log("BrokerViewModel, createOrder method")
        // Order creation runs as a separate coroutine, so this method returns before the order
        // result is known.
        viewModel.viewModelScope.launch(block = CreateOrderLambda(viewModel))
    }
}
