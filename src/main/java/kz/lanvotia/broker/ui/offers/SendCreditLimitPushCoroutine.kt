/*
 * Calls the credit limit push use case only when errorLiveData currently holds a value.
 */
package kz.lanvotia.broker.ui.offers

internal suspend fun BrokerOffersViewModel.sendCreditLimitPush() {
    if (errorLiveData.value != null) {
        creditLimitSendPushUseCase()
    }
}
