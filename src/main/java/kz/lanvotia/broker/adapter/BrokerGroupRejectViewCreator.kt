/*
 * Inflates the group row with attachToRoot false, because RecyclerView attaches item views itself.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemBrokerGroupRejectBinding

internal val BrokerGroupRejectViewCreator = { inflater: LayoutInflater, group: ViewGroup ->
    ItemBrokerGroupRejectBinding.inflate(inflater, group, false)
}
