/*
 * Shows BankItem entries as Compose UI inside the host view from brokerWaitBinding.
 */
package kz.lanvotia.broker.adapter

import app.binding.ComposeViewBinding
import app.broker.model.BankItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kz.lanvotia.broker.compose.BrokerWaitUi
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent

internal fun brokerWaitAdapter() = adapterDelegateViewBinding<BankItem, Any?, ComposeViewBinding>(brokerWaitBinding()) {
    // Runs on every bind, so a recycled holder is redrawn from its current item.
    bind {
        binding.rootView.setPDSContent {
            BrokerWaitUi(item)
        }
    }
}
