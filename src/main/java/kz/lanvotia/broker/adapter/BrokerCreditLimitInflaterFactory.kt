/*
 * Turns a parent ViewGroup into a LayoutInflater built from that parent's context, as a callable
 * function object.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

class BrokerCreditLimitInflaterFactory : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

    companion object {
        val inflaterFactory = BrokerCreditLimitInflaterFactory()
    }
}
