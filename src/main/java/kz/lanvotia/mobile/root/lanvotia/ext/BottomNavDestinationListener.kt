/*
 * On each navigation destination change, this listener sets up the bottom bar of
 * SuperAppLanvotiaFragment. It decides whether the bottom navigation or its placeholder is shown,
 * sets the bar's elevation, checks the matching menu item, turns the onboarding on or off and
 * passes a visibility flag to updateVisibility. Each decision is made only from the destination's
 * id, its parent graph's id or displayName, and its label. The listener keeps no state of its own,
 * and its id sets are rebuilt on every call.
 */
package kz.lanvotia.mobile.root.lanvotia.ext

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import app.menu.FragmentMenuMap.fragmentMenus
import viewutils.ViewBindings

class BottomNavDestinationListener(private val fragment: SuperAppLanvotiaFragment) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // A destination whose id is in this set shows the placeholder instead of the bottom
        // navigation.
        val setOnBoarding = setOf(
            R.id.editProfileFragment,
            R.id.welcome,
            R.id.PDPImageGalleryFragment,
            R.id.createFeedbackFragment,
            R.id.checkoutMainFragment,
            R.id.bonusDetailFragment,
            R.id.paymentWebView,
            R.id.fullDescriptionFragment,
            R.id.compareProductsFragment,
        )
        // This set is matched against destination.label, not the id, so a destination labelled
        // "brokerResultFragment" hides the bar whatever its id is.
        val setBrokerResultBottomSheets = setOf("brokerResultFragment")

        val navCheckoutIds =
            setOf(
                R.id.nav_checkout,
            )
        val setHideMenu =
            setOf(
                R.id.productDetailsFragment,
                R.id.cartFragment,
            )

        val isOnboardingHide = !setOnBoarding.contains(destination.id)
        // A destination with no parent gives a null id, which is not in the set, so it counts as
        // outside the checkout graph.
        val isOnboardingHideCheckout = destination.parent?.id !in navCheckoutIds
        val isOnboardingHideBrokerBottomSheets =
            destination.label.toString() !in setBrokerResultBottomSheets
        // The bar stays only when all three checks pass. For example, a destination whose parent
        // graph is nav_checkout hides the bar even if its own id is not in setOnBoarding.
        val isOnboardingGone = isOnboardingHide && isOnboardingHideCheckout && isOnboardingHideBrokerBottomSheets
        // Product details and cart keep the bottom bar but lose its elevation below.
        val isNotDetailsProduct = destination.id !in setHideMenu

        // Either the bottom navigation or its placeholder is shown, never both
        if (isOnboardingGone) {
            fragment.binding.bottomNavView.visibility = View.VISIBLE
            fragment.binding.bottomNavPlaceholder.visibility = View.GONE
        } else {
            fragment.binding.bottomNavPlaceholder.visibility = View.VISIBLE
            fragment.binding.bottomNavView.visibility = View.GONE
        }

        if (isNotDetailsProduct) {
            fragment.binding.bottomNavView.elevation = ViewBindings.dpToPx(8)
        } else {
            fragment.binding.bottomNavView.elevation = 0F
        }

        // A destination missing from fragmentMenus leaves the previously checked item checked.
        val menuId = fragmentMenus[destination.id]?.id
        menuId?.let { fragment.binding.bottomNavView.menu.findItem(it).isChecked = true }

        when {
            // Destinations inside the broker graph never show the onboarding
            destination.parent?.displayName == "kz.lanvotia.mobile.broker:id/broker" -> {
                // Only this branch disables the onboarding without also hiding the onBoarding
                // view.
                fragment.mainActivityViewModel.disableOnBoarding()
            }

            // The first matching branch wins. Each listed id disables the onboarding and hides the
            // onBoarding view if the fragment's view exists and contains it.
            destination.id == R.id.checkoutMainFragment -> {
                fragment.mainActivityViewModel.disableOnBoarding()
                fragment.view?.findViewById<View>(R.id.onBoarding)?.visibility = View.GONE
            }

            destination.id == R.id.paymentWebView -> {
                fragment.mainActivityViewModel.disableOnBoarding()
                fragment.view?.findViewById<View>(R.id.onBoarding)?.visibility = View.GONE
            }

            destination.id == R.id.orderHistoryFragment -> {
                fragment.mainActivityViewModel.disableOnBoarding()
                fragment.view?.findViewById<View>(R.id.onBoarding)?.visibility = View.GONE
            }
            destination.id == R.id.orderDetailFragment -> {
                fragment.mainActivityViewModel.disableOnBoarding()
                fragment.view?.findViewById<View>(R.id.onBoarding)?.visibility = View.GONE
            }
            destination.id == R.id.navigation_broker -> {
                fragment.mainActivityViewModel.disableOnBoarding()
                fragment.view?.findViewById<View>(R.id.onBoarding)?.visibility = View.GONE
            }
            destination.id == R.id.successPageFragment -> {
                fragment.mainActivityViewModel.disableOnBoarding()
                fragment.view?.findViewById<View>(R.id.onBoarding)?.visibility = View.GONE
            }
            else -> {
                // Every destination not matched above turns the onboarding back on and shows it.
                fragment.mainActivityViewModel.enableOnBoarding()
                fragment.showOnBoarding()
            }
        }

        // Map screens and order detail pass false to updateVisibility, and every other destination
        // passes true.
        val isVisible =
            when (destination.id) {
                R.id.MapInventoryFragment,
                R.id.nav_checkout_map,
                R.id.nav_to_checkout_courier_map,
                R.id.orderDetailFragment,
                -> false
                else -> true
            }
        fragment.updateVisibility(isVisible)
    }
}
