/*
 * Inflates a ReceiverItemBinding without attaching it, leaving that to the RecyclerView.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ReceiverItemBinding

internal val ReceiverAdapterInflater: (LayoutInflater, ViewGroup) -> ReceiverItemBinding = { inflater, parent ->
    ReceiverItemBinding.inflate(inflater, parent, false)
}
