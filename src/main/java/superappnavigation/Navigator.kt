package superappnavigation

import androidx.fragment.app.Fragment
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen

/**
 * Where a tapped super-app notification goes (made by navigators.NotificationNavigator): the store's
 * screen its link stands for, or the link's page in the Airba Fresh or Airba web page.
 */
interface Navigator {
    fun openLanvotia(fragment: Fragment, screen: LinkerScreen)

    fun openFresh(fragment: Fragment, link: String?)

    fun openAirba(fragment: Fragment, link: String?)
}
