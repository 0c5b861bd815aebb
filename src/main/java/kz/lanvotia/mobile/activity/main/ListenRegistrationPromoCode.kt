/*
 * Watches the registration promo code stream and saves each successful, non-empty code into the
 * view model's store; nothing runs when the feature flag is off.
 */
package kz.lanvotia.mobile.activity.main

import android.util.Log
import app.productdetails.FeatureFlags
import result.ApiResult

suspend fun listenRegistrationPromoCode(viewModel: MainActivityViewModel) {
    // check promo availability
    if (!FeatureFlags.isAuthPromoCodesAvailable) return

    // collect suspends until the calling coroutine is cancelled or the flow ends; results other
    // than Success are ignored.
    viewModel.registrationPromoCodeUseCase.repository.observeRegistrationPromoCode().collect { resource ->
        Log.d("ChatWebSocketClient", "listenRegistrationPromoCode $resource")
        when (resource) {
            is ApiResult.Success -> {
                Log.d("ChatWebSocketClient", "onSuccess listenRegistrationPromoCode ${resource.data}")
                if (resource.data.promoCode.isNotEmpty()) {
                    viewModel.registrationPromoCodeStore.setRegisterPromoCode(resource.data)
                }
            }
        }

    }

}
