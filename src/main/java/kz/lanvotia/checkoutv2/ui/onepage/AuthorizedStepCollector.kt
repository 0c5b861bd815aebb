/*
 * Each Unit emission moves the checkout to the AUTHORIZED step unless the state is
 * NOT_FIRST_TIME_CUSTOMER, and restarts the delivery delegate's selected-city subscription in the
 * view model's scope.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AuthorizedStepCollector(private val model: OnePageCheckoutViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // If this is skipped, the current step and any running subscription stay as they are.
        if (model.checkoutStepState.value != CheckoutStep.NOT_FIRST_TIME_CUSTOMER) {
            model.setCheckoutStep(CheckoutStep.AUTHORIZED)
            model.deliveryDelegate.apply {
                // restart the selected-city subscription
                job?.cancel()
                // The city is read once, before launching, and passed into the new subscription.
                val userCity = selectedCityFlowUseCase.getUserCity()
                job = model.viewModelScope.launch { model.deliveryDelegate.subscribeSelectedCity(userCity, model) }
            }
        }
    }
}
