/*
 * Reloads the one-page checkout view model whenever this fragment result arrives, whatever its key
 * or bundle contents.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import android.os.Bundle

internal class ReloadResultListener(
    private val fragment: OnePageCheckoutFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val viewModel = fragment.onePageViewModel
        viewModel.reload()
    }
}
