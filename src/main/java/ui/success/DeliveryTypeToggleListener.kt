/*
 * Flips the fragment's deliveryTypeCV between shown and gone; an invisible view becomes visible.
 * The fragment's binding must be present at click time.
 */
package ui.success

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kz.lanvotia.broker.ui.success.BrokerSuccessFragment

class DeliveryTypeToggleListener(private val fragment: BrokerSuccessFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.binding!!.deliveryTypeCV.isGone = fragment.binding!!.deliveryTypeCV.isVisible
    }
}
