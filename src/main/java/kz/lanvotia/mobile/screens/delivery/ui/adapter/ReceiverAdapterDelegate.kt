/*
 * Builds the list delegate for ReceiverAdapterModel rows by inflating ReceiverItemBinding without
 * attaching it to the parent, and leaves listener and bind setup to ReceiverAdapterConfig.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.ReceiverItemBinding
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel

fun receiverAdapterDelegate() = adapterDelegateViewBinding<ReceiverAdapterModel, Any, ReceiverItemBinding>(
    viewBinding = { layoutInflater, root ->
        ReceiverItemBinding.inflate(layoutInflater, root, false)
    },
    block = ReceiverAdapterConfig,
)
