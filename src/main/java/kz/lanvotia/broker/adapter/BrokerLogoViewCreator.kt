/*
 * Inflates the logo row without attaching it; RecyclerView adds the view itself.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemBrokerLogoBinding

internal val BrokerLogoViewCreator = { inflater: LayoutInflater, group: ViewGroup ->
    ItemBrokerLogoBinding.inflate(inflater, group, false)
}
