/*
 * On every navigation destination change in checkout, sets the activity's bottom sheet visibility
 * from the new destination id and then refreshes the sheet.
 */
package belnodex

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.checkout.CheckoutActivity

class CheckoutNavDestinationListener(
    private val activity: CheckoutActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Only the five destinations listed here hide the sheet; any other id shows it. The list
        // is built again on each call.
        val shouldShowBottomSheet = destination.id !in listOf(
            R.id.checkoutOrderResultFragment,
            R.id.elneDorDocumentWebViewFragment,
            R.id.navigation_broker,
            R.id.nav_checkout_map,
            R.id.nav_checkout_map_filter
        )
        activity.binding().bottomSheet.root.visibility = if (shouldShowBottomSheet) {
            View.VISIBLE
        } else {
            View.GONE
        }
        activity.refreshBottomSheet()
    }
}
