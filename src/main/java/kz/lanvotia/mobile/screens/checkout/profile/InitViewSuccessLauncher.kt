/*
 * Starts the success flow in the fragment's lifecycle scope, so the reload and opening of the url
 * stop if that lifecycle is destroyed.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.order.Action

internal class InitViewSuccessLauncher(private val fragment: CheckoutResultFragment, private val action: Action) :
    () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            InitViewSuccessSuspend(
                fragment, action
            )()
        }
    }
}
