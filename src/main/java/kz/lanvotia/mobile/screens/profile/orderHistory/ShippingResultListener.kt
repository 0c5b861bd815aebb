/*
 * Receives the result from the shipping-change screen and asks the order details view model to
 * refresh the shipping time.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.UpdatedOrderDetailsUi

class ShippingResultListener(private val fragment: OrdersDetailsFragment) :
    FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // From API 33, the typed getParcelable overload is used. Older versions use the untyped
        // call and a safe cast, so a wrong type yields null.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("OrderDetailsChangeShippingFragmentKey", UpdatedOrderDetailsUi::class.java)
        } else {
            bundle.getParcelable<Parcelable>("OrderDetailsChangeShippingFragmentKey") as? UpdatedOrderDetailsUi
        }
        // The !! throws when the value is missing or has the wrong type. In that case
        // updateShippingTime is never reached.
        val updatedItem = parcelable!! as UpdatedOrderDetailsUi

        fragment.viewModel.updateShippingTime()
    }
}
