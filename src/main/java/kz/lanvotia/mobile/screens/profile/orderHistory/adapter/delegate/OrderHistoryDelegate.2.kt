/*
 * Builds the adapter delegate for OrderUI rows: it inflates the order-history layout, sends row
 * taps to the matcher's onClick, and sends pay-button taps to onPayListener, with the button
 * disabled once isTimerOver returns true.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import android.view.LayoutInflater
import kz.lanvotia.mobile.databinding.ItemOrderHistoryBinding
import mp.AdapterDelegate
import ss.ViewTypeMatcher

fun orderHistoryDelegate(
    isTimerOver: () -> Boolean,
    onPayListener: (OrderUI) -> Unit,
    onClickListener: ViewTypeMatcher
) =
    AdapterDelegate<OrderUI, OrderUI, ItemOrderHistoryBinding>(
        { layoutInflater, parent -> ItemOrderHistoryBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is OrderUI },
        {
            bind {
                binding.root.setOnClickListener { onClickListener.onClick(item) }
                // isTimerOver is read only at bind time, so the button keeps this state until the
                // row is bound again.
                binding.payButton.isEnabled = !isTimerOver()
                binding.payButton.setOnClickListener { onPayListener(item) }
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
