/*
 * Builds each offers row's ComposeViewBinding by inflating it with the given inflater and parent
 * ViewGroup.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ComposeViewBinding

object BrokerOffersBindingFactory : Function2<LayoutInflater, ViewGroup, ComposeViewBinding> {
    override operator fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ComposeViewBinding {
        return ComposeViewBinding.inflate(layoutInflater, root)
    }
}
