/*
 * Turns an unhandled ApiError event into a message on the view model. A resolved message of
 * exactly "404" is replaced by the localized wrong phone or password text, and any other message
 * is shown as it is.
 */
package kz.lanvotia.auth.ui.unauthorized

import errors.ApiError
import events.Event2
import res.Strings
import utils.errorMessage

internal class UnauthorizedFragmentObserveErrors1(private val f: UnauthorizedFragment) : Function1<Event2<*>, Unit> {
    override fun invoke(event: Event2<*>) {
        val apiError = event.getContentIfNotHandled() as ApiError?
        if (apiError != null) {
            if (errorMessage(apiError, f.requireContext()) == "404") {
                f.unauthorizedViewModel.showError(f.getString(Strings.wrong_phone_password))
            } else {
                f.unauthorizedViewModel.showError(errorMessage(apiError, f.requireContext()))
            }
        }
    }
}
