/*
 * Inflates the ItemBrokerCreditLimitBinding row layout against a parent, as a callable function
 * object.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemBrokerCreditLimitBinding

internal class BrokerCreditLimitViewBindingFactory : (
    LayoutInflater, ViewGroup
) -> ItemBrokerCreditLimitBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemBrokerCreditLimitBinding {
        // With false, root only supplies layout params and the inflated view is not added to it
        // here.
        return ItemBrokerCreditLimitBinding.inflate(layoutInflater, root, false)
    }

    companion object {
        val viewBindingFactory = BrokerCreditLimitViewBindingFactory()
    }
}
