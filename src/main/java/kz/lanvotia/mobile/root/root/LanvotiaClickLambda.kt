package kz.lanvotia.mobile.root.root

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.superapp.domain.SuperAppClient

/**
 * Click handler that opens the Lanvotia destination and then records the open in analytics.
 */
internal class LanvotiaClickLambda(
    private val fragment: RootFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToLanvotia()
    }

    private fun RootFragment.navigateToLanvotia() {
        findNavController().navigate(R.id.nav_lanvotia)
        // This runs after navigate, so the event is logged only if navigate returns without
        // throwing.
        superAppAnalytics.logSessionStart(SuperAppClient.LANVOTIA)
    }
}
