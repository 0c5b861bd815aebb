/*
 * A Function0 callback that opens the fresh destination through the fragment's navigation
 * controller, then logs a fresh session start.
 */
package kz.lanvotia.mobile.root.root

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.superapp.domain.SuperAppClient

class FreshClick(
    private val fragment: RootFragment
):Function0<Unit> {

    override fun invoke() {
        fragment.findNavController().navigate(R.id.nav_fresh)
        fragment.superAppAnalytics.logSessionStart(SuperAppClient.FRESH)
    }

}
