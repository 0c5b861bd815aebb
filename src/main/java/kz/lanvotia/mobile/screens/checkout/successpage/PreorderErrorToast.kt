/*
 * Error callback that passes the failed Resource's message to ErrorHandler.showError with the
 * success page fragment.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import app.core.ErrorHandler
import app.network.api.Resource

    class PreorderErrorToast(private val fragment: SuccessPageFragment) : Function1<Resource<*>, Unit> {
    override fun invoke(error: Resource<*>) {
        ErrorHandler.showError(fragment, error.message)
    }
}
