/*
 * Inflates the ItemBrokerApproveMonthBinding row layout against a parent, as a callable function
 * object.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemBrokerApproveMonthBinding

internal class BrokerApproveMonthViewBindingFactory : (
    LayoutInflater, ViewGroup
) -> ItemBrokerApproveMonthBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): ItemBrokerApproveMonthBinding {
        // With false, root only supplies layout params and the inflated view is not added to it
        // here.
        return ItemBrokerApproveMonthBinding.inflate(layoutInflater, root, false)
    }

    companion object {
        val viewBindingFactory = BrokerApproveMonthViewBindingFactory()
    }
}
