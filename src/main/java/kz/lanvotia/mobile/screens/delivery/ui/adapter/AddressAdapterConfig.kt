/*
 * Configures an adapter delegate that draws a CheckoutAddressUi in a ReceiverItemBinding row.
 * Click listeners are attached once per view holder and receive the holder itself. bind then
 * refreshes the row for each item: it sets the border width, the selection state and the address
 * text, and it hides the edit button.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import extensions.dpToPx
import app.binding.ReceiverItemBinding
import kz.lanvotia.mobile.screens.delivery.ui.model.CheckoutAddressUi
import kotlin.math.roundToInt

internal val AddressAdapterConfig: AdapterDelegateViewBindingViewHolder<CheckoutAddressUi, ReceiverItemBinding>.() -> Unit = AddressAdapterConfig@{

    with(binding) {
        // Attached outside bind, so one listener serves every item the holder is later bound to.
        root.setOnClickListener(
            CheckoutAddressClickListener(this@AddressAdapterConfig)
        )
        edit.setOnClickListener(
            CheckoutAddressSecondaryClickListener(this@AddressAdapterConfig)
        )
    }

    bind {
        with(binding) {
            // Selected rows get a 2dp border and others 1dp, converted to pixels and rounded to
            // whole pixels.
            rootView.strokeWidth = dpToPx(
                if (item.isSelected) {
                    2
                } else {
                    1
                }
            ).roundToInt()

            root.isSelected = item.isSelected
            // No space follows the comma, so street "Abay" with house "10" shows "Abay,10".
            titleText.text = item.street + "," + item.house
            subtitleText.text = "кв. ${item.flat}, этаж ${item.floor}"
            radioButton.isChecked = item.isSelected
            edit.visibility = View.GONE
        }
    }
}
