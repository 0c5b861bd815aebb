package common

import kz.lanvotia.mobile.screens.checkout.profile.payment.LoadingState

/**
 * The payment page's loading state as its view model posts it (content: finished, or the percent
 * loaded).
 */
class LoadingStateWrapper(val content: LoadingState)
