/*
 * A Function0 callback that navigates to the airba destination, then logs an airba session start
 * through the fragment's super app analytics.
 */
package kz.lanvotia.mobile.root.root

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.superapp.domain.SuperAppClient

class FreshAndAirbaAirbaClick(
    private val fragment: RootFragment
):Function0<Unit> {

    override fun invoke() {
        fragment.findNavController().navigate(R.id.nav_airba)
        fragment.superAppAnalytics.logSessionStart(SuperAppClient.AIRBA)
    }

}
