package orders.details

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kz.lanvotia.mobile.broker.screens.OfflineCheckoutActivity
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.onReorderFailure as showReorderErrorDialog
import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.offlinePaying.OfflinePaying as OfflinePayingHandler

/**
 * A class that allows listening for Fragment Result.
 *
 * @property target An [OrdersDetailsFragment] when [resultAction] is 0, otherwise an [OfflinePayingHandler].
 * @property resultAction 0 shows the reorder error dialog; any other value starts offline checkout.
 */
class OrdersDetailsResultListener(val target: Any, val resultAction: Int) :
    FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (resultAction) {
            // Throws ClassCastException if target is not an OrdersDetailsFragment.
            0 -> (target as OrdersDetailsFragment).showReorderErrorDialog()
            else -> {
                // Any non-zero action needs an OfflinePayingHandler; another type throws
                // ClassCastException.
                val handler = target as OfflinePayingHandler
                val intent = Intent(handler.fragment.requireActivity(), OfflineCheckoutActivity::class.java)
                // The handler's launcher receives the result of the offline checkout activity.
                handler.offlineCheckoutLauncher.launch(intent)
            }
        }
    }
}
