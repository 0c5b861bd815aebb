/*
 * Implements Navigator through the fragment's NavController. History and purchases each get a URL
 * built from a HostUtils base for the session environment, and the URL is passed through
 * BaseSuperAppFragment.Args to a fixed destination. Order history passes only a destination ID.
 */
package app.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.superapp.base.BaseSuperAppFragment
import orders.Navigator
import result.HostUtils

class SuperAppNavigator(private val sessionManager: SessionManager): Navigator {
    override fun navigateToHistory(fragment: Fragment) {
        // The path is appended with no separator added, so any joining slash must come from the
        // base URL returned by HostUtils.
        val historyUrl = HostUtils.getFreshUrl(sessionManager.getEnvironment()) + "history"
        fragment.findNavController().navigate(R.id.nav_fresh, BaseSuperAppFragment.Args.createArgs(historyUrl))
    }
    override fun navigateToPurchases(fragment: Fragment) {
        // Built the same way as the history link, but from the shop base URL with the
        // profile/purchases path.
        val historyUrl = HostUtils.getShopUrl(sessionManager.getEnvironment()) + "profile/purchases"
        fragment.findNavController().navigate(R.id.nav_airba, BaseSuperAppFragment.Args.createArgs(historyUrl))
    }
    override fun navigateToOrderHistory(fragment: Fragment) {
        // Passes orderHistoryFragment's id under the navId key to nav_lanvotia, with no URL.
        fragment.findNavController().navigate(
            R.id.nav_lanvotia,
            bundleOf("navId" to R.id.orderHistoryFragment)
        )
    }
}
