/*
 * A Function0 callback that opens the airba destination through the fragment's navigation
 * controller, then logs an airba session start.
 */
package kz.lanvotia.mobile.root.root

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.superapp.domain.SuperAppClient

class AirbaClick(
    private val fragment: RootFragment
):Function0<Unit> {

    override fun invoke() {
        fragment.findNavController().navigate(R.id.nav_airba)
        // This runs only if navigate returned without throwing.
        fragment.superAppAnalytics.logSessionStart(SuperAppClient.AIRBA)
    }
}
