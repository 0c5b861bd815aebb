/*
 * Requests the credit limit flag with isOffline and true, and logs a Firebase event for the credit
 * limit A/B test start only on success with enabled set.
 */
package kz.lanvotia.broker.ui.offers

import analytics.event.EventData
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import result.ApiResult

private suspend fun BrokerOffersViewModel.loadLoanLimit() {
    val flag = creditLimitUseCase(isOffline, true)
    if (flag is ApiResult.Success && flag.value.enabled) {
        creditLimitAnalytics.analytics.logEvent(
            EventData(
                "credit_limit_ab_test_start",
                emptyMap(),
            ),
            ProviderEnum.FIREBASE,
        )
    }
}
