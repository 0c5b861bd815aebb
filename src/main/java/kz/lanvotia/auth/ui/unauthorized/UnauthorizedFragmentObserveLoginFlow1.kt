/*
 * Handles an SMS request result by setting the unregistered flag from the status, then navigating
 * to the OTP screen. Null content is ignored.
 */
package kz.lanvotia.auth.ui.unauthorized

import events.Event2
import kz.lanvotia.auth.domain.models.RequestSMSResponse
import kz.lanvotia.auth.domain.usecases.RegisterStatus

internal class UnauthorizedFragmentObserveLoginFlow1(private val f: UnauthorizedFragment) : Function1<Event2<*>, Unit> {
    override fun invoke(event: Event2<*>) {
        val loginData = event.getContentIfNotHandled() as RequestSMSResponse?

        if (loginData != null) {
            // This is set before navigating because the OTP sheet composable reads the flag from
            // the fragment.
            f.isUnregisteredUserFlow = loginData.registerStatus == RegisterStatus.NOT_REGISTERED
            f.navigateToOtpScreen()
        }
    }
}
