/*
 * Inflates the period row without attaching it to the parent, then wraps the root in
 * ItemBrokerPeriodBinding.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import kz.lanvotia.mobile.broker.R
import databinding.ItemBrokerPeriodBinding

object BrokerPeriodBindingFactory : Function2<LayoutInflater, ViewGroup, ItemBrokerPeriodBinding> {
    override operator fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemBrokerPeriodBinding {
        val view = layoutInflater.inflate(R.layout.item_broker_period, root, false)
            ?: throw NullPointerException("rootView")
        // The root must be a TextView, or this cast throws ClassCastException.
        return ItemBrokerPeriodBinding(view as TextView)
    }
}
