package kz.lanvotia.broker.adapter

import android.view.View
import app.broker.model.BrokerReject
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.ItemBrokerRejectBinding
import images.load
import kz.lanvotia.mobile.R

/** The reject row's bind block (BrokerRejectAdapter2): the bank, its logo, the reject card and its timeout/rejected text, as BrokerRejectBinder binds them. */
internal class BrokerRejectBinding(holder: AdapterDelegateViewBindingViewHolder<*, *>) : (List<Any>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val holder = holder as AdapterDelegateViewBindingViewHolder<BrokerReject, ItemBrokerRejectBinding>

    override fun invoke(payloads: List<Any>) {
        val binding = holder.binding
        val item = holder.item
        binding.bank.text = item.bank
        binding.logo.load(item.logo)
        binding.rejectContainer.visibility = if (item.stateTitle.isNotBlank()) View.VISIBLE else View.GONE
        binding.icon.visibility = if (item.notResponse) View.GONE else View.VISIBLE
        binding.info.text = holder.context.getString(
            if (item.notResponse) R.string.checkout_offers_state_none_timeout else R.string.broker_rejected
        )
        binding.rejectedText.text = item.stateTitle
    }
}
