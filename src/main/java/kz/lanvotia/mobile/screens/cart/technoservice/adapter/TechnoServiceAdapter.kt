/*
 * Renders a list of SelectedServiceUI rows with one view-binding delegate. The click listeners are
 * attached once for each view holder and read holder.item at click time, so they act on whichever
 * item is bound at that moment. The bind block sets the icons, texts and visibility from count,
 * productCount and isAddVisible.
 */
package kz.lanvotia.mobile.screens.cart.technoservice.adapter

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.core.content.ContextCompat
import app.formatting.PriceFormatter2
import app.ui.selectedservice.SelectedServiceUI
import kz.lanvotia.data.utils.extensions.Currency
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.ItemCartSelectedServicesBinding

class TechnoServiceAdapter: ListDelegationAdapter<List<Any>> (
    selectedServiceDelegate()
)

fun selectedServiceDelegate() =
    adapterDelegateViewBinding<SelectedServiceUI, Any, ItemCartSelectedServicesBinding>(
        { layoutInflater, root ->
            ItemCartSelectedServicesBinding.inflate(layoutInflater, root, false)
        }
    ) {
        // The listeners are set here, not in bind, because they look up the item when clicked
        // instead of capturing it.
        binding.minus.setOnClickListener(MinusClickListener(this))
        binding.remove.setOnClickListener(RemoveClickListener(this))
        binding.plus.setOnClickListener(PlusClickListener(this))

        bind {
            // A single remaining service shows a basket icon instead of a minus
            if (item.count == 1) {
                // Only the icon changes, and the minus listener still calls onClickRemove for any
                // count.
                binding.minus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_techno_service_basket
                    )
                )
            } else {
                binding.minus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_techno_service_minus
                    )
                )
            }
            binding.title.text = item.title
            binding.count.text = item.count.toString()
            // The price is turned into a string and formatted as KZT.
            binding.price.text = PriceFormatter2.formatPrice(item.price.toString(), Currency.KZT)
            // Exactly one of group and remove is visible: productCount 1 shows remove, and
            // productCount 3 shows group.
            binding.group.isVisible = item.productCount != 1
            binding.remove.isVisible = item.productCount == 1

            // This mirrors the guard in PlusClickListener, so the deactivated icon marks a plus
            // that ignores clicks.
            if (item.isAddVisible) {
                binding.plus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_techno_service_plus
                    )
                )
            } else {
                binding.plus.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_techno_service_plus_deactive
                    )
                )
            }
        }
    }
