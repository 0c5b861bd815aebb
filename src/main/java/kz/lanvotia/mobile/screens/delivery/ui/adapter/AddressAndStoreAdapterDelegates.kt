/*
 * Two list-item delegates for the delivery screen. The address delegate sends row clicks and
 * edit-button clicks to callbacks on the bound CheckoutAddressUi. It has no bind block, so it
 * fills no views here. The store delegate fills a store row from a StoreAdapterModel on each bind
 * and sends row clicks to that model.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.CheckoutAddressItemBinding
import app.binding.StickerItemBinding
import app.delivery.DeliveryHelpers
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.ui.model.CheckoutAddressUi
import delivery.slots.TimedEntry

fun addressAdapterDelegate() = adapterDelegateViewBinding<CheckoutAddressUi, Any, CheckoutAddressItemBinding>(
    viewBinding = { layoutInflater, root ->
        CheckoutAddressItemBinding.inflate(layoutInflater, root, false)
    }
) {
    // The listeners are set once per view holder, outside bind, and read holder.item only when
    // clicked, so a recycled row calls the callback of the model it currently shows.
    binding.root.setOnClickListener(CheckoutAddressClickListener(holder = this))
    binding.editButton.setOnClickListener(CheckoutAddressSecondaryClickListener(holder = this))
}

fun storeAdapterDelegate() = adapterDelegateViewBinding<StoreAdapterModel, Any, StickerItemBinding>(
    viewBinding = { layoutInflater, root ->
        StickerItemBinding.bind(
            layoutInflater.inflate(
                R.layout.item_store_new,
                root,
                false
            )
        )
    }
) {
    binding.rootView.setOnClickListener(StoreClickListener(holder = this))
    bind {
        // Start-type availability is coloured orange and every other availability type blue; the
        // same availableType also picks the day label below.
        val timeColor = when (item.availableType) {
            is TimedEntry.TimedEntryStart -> ContextCompat.getColor(context, R.color.pds_orange_100)
            else -> ContextCompat.getColor(context, R.color.pds_blue_100)
        }
        binding.checkedRadio.isChecked = item.isSelected
        binding.storeText.text = item.name
        binding.storeText.isSelected = item.isSelected
        binding.availableText.setTextColor(timeColor)
        binding.availableText.text = DeliveryHelpers.getDayLabel(item.availableType, context)
        binding.addressText.text = item.address
        binding.showCaseCard.isVisible = item.isShowCase
        binding.timeText.text = item.workHours
        // The sticker is hidden when promo, sticker or title is null or the title is empty; the
        // hidden view then gets null or empty text.
        binding.stickerText.isVisible = !item.promo?.sticker?.title.isNullOrEmpty()
        binding.stickerText.text = item.promo?.sticker?.title
    }
}
