package kz.lanvotia.mobile.screens.delivery.ui.adapter

import app.binding.ReceiverItemBinding

/* The names AddressAdapterConfig gives the receiver row's views when it shows an address on it. */
internal val ReceiverItemBinding.titleText get() = title
internal val ReceiverItemBinding.subtitleText get() = subTitle
internal val ReceiverItemBinding.radioButton get() = checked
