/*
 * Fills the onboarding overlay with Compose content that follows the view model's active orders.
 * Its dismiss callback hides the overlay, the same flag `hideOnboardingIfVisible` clears.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.isGone
import kz.lanvotia.mobile.activity.main.activeOrders.ActiveOrdersOnBoardingView
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment

fun SuperAppLanvotiaFragment.activeOrdersOnboarding() {
    binding.onBoarding.setContent {
        val orders by mainActivityViewModel.activeOrders.collectAsState()
        ActiveOrdersOnBoardingView(orders) {
            binding.onBoarding.isGone = true
        }
    }
}
