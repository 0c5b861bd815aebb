/*
 * Handles each resource update from completing an order action. It keeps the progress bar and
 * order button in step with the loading state, starts the success flow on success and shows the
 * message on error.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.view.View
import app.core.ErrorHandler
import app.network.api.Resource
import kz.lanvotia.domain.models.order.Action
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton

internal class InitViewResourceHandler(
    private val fragment: CheckoutResultFragment,
    private val action: Action
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        // The cast throws if anything other than a Resource is passed in.
        val it = p1 as Resource<*>
        with(fragment) {
            // Both the progress bar and the button come back out of loading on any status other
            // than LOADING, including ERROR.
            binding.progress.visibility = if (it.status == Status.LOADING) View.VISIBLE else View.GONE
            binding.buttonOrder.setState(if (it.status == Status.LOADING) PdsButton.State.Loading else PdsButton.State.Enabled)
            // Returns true only for SUCCESS; ERROR and LOADING both return false.
            return when (it.status) {
                Status.SUCCESS -> {
                    InitViewSuccessLauncher(this, action)()
                    true
                }

                Status.ERROR -> {
                    ErrorHandler.showError(this, it.message)
                    false
                }

                Status.LOADING -> false
            }
        }
    }
}
