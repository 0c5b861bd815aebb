/*
 * Fragment result callback that refreshes the view model, ignoring the request key and bundle.
 */
package kz.lanvotia.mobile.root.root

import android.os.Bundle

class RootFragmentSetFragmentResultListener1(
    private val fragment: RootFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        fragment.viewModel.refresh()
    }
}
