package navigators

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.superapp.base.BaseSuperAppFragment
import superappnavigation.Navigator

/**
 * The super-app notifications' navigator: the store opens with the screen as its "linker" argument
 * (SuperAppLanvotiaFragment opens it), the web pages with the link as their start page.
 */
class NotificationNavigator : Navigator {
    override fun openLanvotia(fragment: Fragment, screen: LinkerScreen) {
        fragment.findNavController().navigate(R.id.nav_lanvotia, bundleOf("linker" to screen))
    }

    override fun openFresh(fragment: Fragment, link: String?) {
        fragment.findNavController().navigate(R.id.nav_fresh, BaseSuperAppFragment.Args.createArgs(link))
    }

    override fun openAirba(fragment: Fragment, link: String?) {
        fragment.findNavController().navigate(R.id.nav_airba, BaseSuperAppFragment.Args.createArgs(link))
    }
}
