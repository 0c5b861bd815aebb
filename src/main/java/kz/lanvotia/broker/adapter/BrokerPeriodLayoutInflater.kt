/*
 * Returns a LayoutInflater taken from the parent's context, so inflated period rows use that
 * context.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

object BrokerPeriodLayoutInflater : Function1<ViewGroup, LayoutInflater> {
    override operator fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
