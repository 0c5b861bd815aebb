/*
 * Inflates the ItemBrokerOfferMonthBinding row with attachToRoot false, since RecyclerView
 * attaches item views.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemBrokerOfferMonthBinding

internal val BrokerOfferMonthViewCreator = { inflater: LayoutInflater, group: ViewGroup ->
    ItemBrokerOfferMonthBinding.inflate(inflater, group, false)
}
