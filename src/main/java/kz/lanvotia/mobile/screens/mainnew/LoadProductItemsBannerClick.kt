/*
 * Routes a banner tap, launched in the fragment's lifecycle scope, to an in-app section or to the
 * generic banner navigator. It asks the super-app manager whether the user is new or an Airba user
 * and builds each host for the session's environment.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.product.ui.BannerUi
import banner.BannerNavigator
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import result.HostUtils

internal class LoadProductItemsBannerClick(private val fragment: MainNewFragment) : (BannerUi) -> Unit {

    override fun invoke(banner: BannerUi) {
        fragment.lifecycleScope.launch {
            val isNewSuperAppUser =
                fragment.mainViewModel.superAppManager.isNewUser()
            val freshHost = HostUtils.getFreshHost(fragment.sessionManager.getEnvironment())
            val isAirbaUser =
                fragment.mainViewModel.superAppManager.isAirbaUser()
            val airbaHost = HostUtils.getAirbaHost(fragment.sessionManager.getEnvironment())
            // Branches are checked in order, so a user meeting both conditions whose URL contains
            // both hosts gets nav_fresh. Any other case goes to BannerNavigator.
            when {
                isNewSuperAppUser && banner.webUrl.contains(freshHost) -> {
                    fragment.findNavController().navigate(R.id.nav_fresh)
                }
                isAirbaUser && banner.webUrl.contains(airbaHost) -> {
                    fragment.findNavController().navigate(R.id.nav_airba)
                }
                else -> {
                    BannerNavigator.navigateFromBanner(
                        fragment = fragment,
                        banner = banner
                    )
                }
            }
        }
    }

}
