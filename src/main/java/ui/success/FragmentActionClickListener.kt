package ui.success

import android.view.View
import kz.lanvotia.broker.ui.success.BrokerSuccessFragment

class FragmentActionClickListener(private val fragment: BrokerSuccessFragment) :
    View.OnClickListener {

    /**
     * The clicked view is ignored; any click empties the basket; the screen then opens the order (or the main screen).
     */
    override fun onClick(view: View?) {
        fragment.getOffersViewModel().clearBasket()
    }
}
