/*
 * Shows a MonthOption's month as the text of a single TextView row. The click listener is attached
 * once per holder, outside the bind block, while the text is reset on every bind.
 */
package kz.lanvotia.broker.adapter

import app.broker.model.MonthOption
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.ItemBrokerPeriodBinding

object BrokerPeriodBinder : Function1<AdapterDelegateViewBindingViewHolder<MonthOption, ItemBrokerPeriodBinding>, Unit> {
    override operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<MonthOption, ItemBrokerPeriodBinding>) {
        holder.binding.root.setOnClickListener(PeriodClickListener(holder))
        holder.bind {
            holder.binding.root.text = holder.item.month
        }
    }
}
