/*
 * Configures an adapter delegate that draws a ReceiverAdapterModel in a ReceiverItemBinding row.
 * Click listeners on rootView and on the edit button are set once per view holder and receive the
 * holder itself. bind then applies each item's selection state, title and phone, and shows the
 * edit button only for editable items.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import extensions.dpToPx
import app.binding.ReceiverItemBinding
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kotlin.math.roundToInt

internal val ReceiverAdapterConfig: AdapterDelegateViewBindingViewHolder<ReceiverAdapterModel, ReceiverItemBinding>.() -> Unit = ReceiverAdapterConfig@{

    with(binding) {
        // The listener goes on rootView here, where the address config uses root.
        rootView.setOnClickListener(
            ReceiverClickListener(this@ReceiverAdapterConfig)
        )
        edit.setOnClickListener(
            ReceiverSecondaryClickListener(this@ReceiverAdapterConfig)
        )
    }

    bind {
        with(binding) {
            // As with addresses, a selected row gets a 2dp border and other rows 1dp, rounded to
            // pixels.
            rootView.strokeWidth = dpToPx(
                if (item.isSelected) {
                    2
                } else {
                    1
                }
            ).roundToInt()

            rootView.isSelected = item.isSelected
            title.text = item.title
            checked.isChecked = item.isSelected
            subTitle.text = item.phone
            // Edit is shown only when isEditable is true, and edit clicks go to
            // ReceiverSecondaryClickListener.
            edit.visibility = if (item.isEditable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
