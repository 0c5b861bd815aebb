/*
 * Reloads the repository first and then opens the action's url through BankIconResolver; a null
 * url ends the call after the reload.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import app.core.BankIconResolver
import kz.lanvotia.domain.models.order.Action

internal class InitViewSuccessSuspend(private val fragment: CheckoutResultFragment, private val action: Action) {
    suspend operator fun invoke() {
        fragment.checkoutViewModel.repository.reload()
        BankIconResolver.open(fragment.requireActivity(), action.url ?: return)
    }
}
