/*
 * A Function0 callback that navigates to the fresh destination, then logs a fresh session start
 * through the fragment's super app analytics.
 */
package kz.lanvotia.mobile.root.root

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.superapp.domain.SuperAppClient

class FreshAndAirbaFreshClick(
    private val fragment: RootFragment
):Function0<Unit> {

    override fun invoke() {
        fragment.findNavController().navigate(R.id.nav_fresh)
        fragment.superAppAnalytics.logSessionStart(SuperAppClient.FRESH)
    }
}
