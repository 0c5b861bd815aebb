/*
 * Sets up the fragment's bottom navigation. It attaches a destination listener, keeps the profile
 * item in step with the access token, builds the menu and tracks whether a child screen is at its
 * top. getNavController resolves the controller from the child nav host, and showOnBoarding
 * reveals the active-orders bubble and logs its viewed event.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import analytics.event.EventData
import crashreport.CrashLogger
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import timber.log.Timber

fun SuperAppLanvotiaFragment.initNavController() {
    val navController = getNavController()
    getNavController().addOnDestinationChangedListener(BottomNavDestinationListener(this))

    viewLifecycleOwner.lifecycleScope.launch {
        // Token collection stops below STARTED and starts again each time the view is started.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            sessionManager.observeAccessToken().collect {
                // True only for a non-null, non-empty token, so a null or empty token shows the
                // signed-out profile item.
                binding.bottomNavView.updateProfileMenuItem(!it.isNullOrEmpty())
            }
        }
    }

    try {
        setupBottomNavMenu(navController)
    } catch (e: Exception) {
        // Menu setup errors are recorded instead of thrown, so the scroll listener below still
        // gets registered.
        CrashLogger.getInstance().recordException(e)
    }

    // Child screens report their scroll offset under the "scroll" result key
    setFragmentResultListener("scroll") { _, bundle ->
        val scrollY = bundle.getInt("scrollY", 0)
        // A missing key reads as 0 and counts as top; scrollY 99 gives true, 100 gives false.
        isAtTop = scrollY < 100
    }
}

fun SuperAppLanvotiaFragment.getNavController(): NavController =
    (childFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

fun SuperAppLanvotiaFragment.showOnBoarding() {
    lifecycleScope.launch {
        if (!mainActivityViewModel.activeOrdersBubble.shouldShow())
            return@launch

        binding.onBoarding.visibility = View.VISIBLE

        Timber.d("sent analytics active orders bubble viewed event")
        mainActivityViewModel
            .activeOrdersAnalytics
            .tracker
            .track(
                EventData(
                    "incomplete_order_block_viewed",
                    emptyMap()
                )
            )
    }
}
