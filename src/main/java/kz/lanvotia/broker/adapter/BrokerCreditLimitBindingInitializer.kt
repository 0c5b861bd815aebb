/*
 * Binds a CreditLimitCard row by loading the bank logo, showing the bank name and credit limit
 * text, and wiring the basket view to a click listener.
 */
package kz.lanvotia.broker.adapter

import databinding.ItemBrokerCreditLimitBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import images.load
import app.broker.model.CreditLimitCard

internal class BrokerCreditLimitBindingInitializer :
    (AdapterDelegateViewBindingViewHolder<CreditLimitCard, ItemBrokerCreditLimitBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<CreditLimitCard, ItemBrokerCreditLimitBinding>) {
        // This line sits outside bind, so the listener is set once per invoke call and not on each
        // rebind; it receives the holder rather than an item.
        holder.binding.basket.setOnClickListener(CreditLimitClickListener(holder))
        holder.bind {
            holder.binding.logo.load(holder.item.logo)
            holder.binding.bank.text = holder.item.bank
            holder.binding.creditLimit.text = holder.item.creditLimit
        }
    }

    companion object {
        val bindingInitializer = BrokerCreditLimitBindingInitializer()
    }
}
