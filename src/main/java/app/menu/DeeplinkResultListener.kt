/*
 * Handles a fragment result by recreating the host activity, asking the deeplink view model to go
 * to the main screen, and, under RootActivity, handling the current intent again.
 */
package app.menu

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kz.lanvotia.mobile.DeeplinkViewModel
import kz.lanvotia.mobile.root.RootActivity
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import kz.lanvotia.mobile.root.lanvotia.root.handleOpenPushOrDeeplink

class DeeplinkResultListener(
    private val fragment: SuperAppLanvotiaFragment
) : FragmentResultListener {
    /**
     * Neither requestKey nor result is read. When the fragment has no activity, only
     * navigateToMain runs.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.activity?.recreate()
        fragment.deeplinkViewModel.navigateToMain()
        if (fragment.activity is RootActivity) {
            (fragment.activity as RootActivity).run {
                handleOpenPushOrDeeplink(this.intent)
            }
        }
    }
}
