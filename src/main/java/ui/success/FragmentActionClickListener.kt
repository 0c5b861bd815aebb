package ui.success

import android.view.View
import kz.lanvotia.broker.ui.success.BrokerSuccessFragment

class FragmentActionClickListener(private val fragment: BrokerSuccessFragment) :
    View.OnClickListener {

    /**
     * The clicked view is ignored; any click forwards to the view model's add-to-cart handler.
     */
    override fun onClick(view: View?) {
        fragment.offersViewModel.onAddToCartBtnClicked()
    }
}
