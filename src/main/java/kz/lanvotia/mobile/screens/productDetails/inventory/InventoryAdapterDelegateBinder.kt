/*
 * Fills one inventory row from a ServicePointsStockDelivery with the store's name, address, hours,
 * a showcase-or-order label, a stock range label and a colored day label. Everything runs inside
 * the holder's bind block, so the values are set again on each rebind of a recycled row. When the
 * store model is null, the texts become null and both conditional labels are hidden.
 */
package kz.lanvotia.mobile.screens.productDetails.inventory

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import androidx.core.content.ContextCompat
import app.binding.InventoryItemBinding
import app.delivery.DeliveryHelpers
import kz.lanvotia.domain.models.inventory.Inventory
import kz.lanvotia.mobile.R
import app.location.ServicePointsStockDelivery
import app.ui2.StockRangeLabels
import delivery.slots.TimedEntry.TimedEntryStart

object InventoryAdapterDelegateBinder : (AdapterDelegateViewBindingViewHolder<ServicePointsStockDelivery, InventoryItemBinding>) -> Unit {
    override fun invoke (viewHolder: AdapterDelegateViewBindingViewHolder<ServicePointsStockDelivery, InventoryItemBinding>) {
        viewHolder.bind {
            val binding = viewHolder.binding
            val model = viewHolder.item.storeAdapterModel
            val item = viewHolder.item
            val item2: Inventory? = item.stock
            binding.tvStoreName.text = model?.name
            binding.tvStoreAddress.text = model?.address
            // The only-order label shows just for showcase stores; its text reads showcase when
            // stock is exactly 1, else only-order.
            binding.tvOnlyOrder.visibility = if (model?.isShowCase == true) View.VISIBLE else View.GONE
            if (model?.isShowCase == true && item2?.stock == 1) {
                binding.tvOnlyOrder.text = viewHolder.context.getString(R.string.vitrina)
            } else {
                binding.tvOnlyOrder.text = viewHolder.context.getString(R.string.only_order)
            }
            // Showcase and non-showcase stores get opposite labels, so exactly one of tvOnlyOrder
            // and tvProductQuantity is visible when a model exists. With a null model, both are
            // hidden.
            binding.tvProductQuantity.visibility = if (model != null && !model.isShowCase) View.VISIBLE else View.GONE
            if (model != null && !model.isShowCase) {
                val context2 = viewHolder.itemView.context
                // Missing stock counts as 0 for the range label.
                val i = item2?.stock ?: 0
                binding.tvProductQuantity.text = StockRangeLabels.getStockRangeLabel(context2, i)
            }
            // TimedEntryStart availability uses pds_orange_100. Any other type, or a null model,
            // falls to pds_blue_100.
            val color = if (model?.availableType is TimedEntryStart) ContextCompat.getColor(viewHolder.context, R.color.pds_orange_100) else ContextCompat.getColor(viewHolder.context, R.color.pds_blue_100)
            binding.day.setTextColor(color)
            val availableType = model?.availableType
            // Without an availability type, the day text is cleared rather than kept from a
            // recycled row.
            binding.day.text = if (availableType != null) DeliveryHelpers.getDayLabel(availableType, viewHolder.context) else null
            binding.tvOpenTill.text = model?.workHours
        }
    }
}
