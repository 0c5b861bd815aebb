package kz.lanvotia.broker.ui.offers

private suspend fun BrokerOffersViewModel.sendCreditLimitPush() {
    // The push is sent only while an error is being shown.
    if (errorLiveData.value != null) {
        creditLimitSendPushUseCase()
    }
}
