/*
 * Returns a LayoutInflater bound to the parent's context and theme.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

val BrokerOfferMonthInflater = { parent: ViewGroup ->
    LayoutInflater.from(parent.context)
}
