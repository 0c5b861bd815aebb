/*
 * Opens the elneDor calculator after a bio data verification status request, and passes the
 * outcome as arguments only when the request succeeded.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import events.Event
import kz.lanvotia.checkout.domain.responses.BioDataVerificationStatusResponse
import kz.lanvotia.mobile.R
import result.ApiResult

internal class OnePageCheckoutFragmentSetupObservers9(
    private val fragment: OnePageCheckoutFragment
) : (Event<ApiResult<BioDataVerificationStatusResponse>>) -> Unit {
    override fun invoke(event: Event<ApiResult<BioDataVerificationStatusResponse>>) {
        val result = event.getContentIfNotHandled() ?: return
        if (result is ApiResult.Success) {
            val response = result.value
            val customerIin = response.customerIin ?: ""
            // A missing IIN becomes an empty string and a missing verified flag becomes false, so
            // on success the calculator always gets all three keys.
            val verified = response.verified ?: false
            fragment.findNavController().navigate(
                R.id.checkoutElneDorCalculatorFragment,
                bundleOf(
                    "iin_verification_status" to customerIin,
                    "is_verified" to verified,
                    "notOrderJustVerification" to false
                )
            )
        }
        if (result is ApiResult.Failure) {
            // On failure the calculator opens with no arguments, and a result of any other type
            // leads to no navigation.
            fragment.findNavController().navigate(R.id.checkoutElneDorCalculatorFragment)
        }
    }
}
