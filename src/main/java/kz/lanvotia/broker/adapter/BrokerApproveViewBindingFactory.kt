/*
 * Creates the ComposeViewBinding for a BankOfferGroup row from an inflater and a parent.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ComposeViewBinding

internal class BrokerApproveViewBindingFactory : (
    LayoutInflater, ViewGroup
) -> ComposeViewBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ComposeViewBinding {
        // No attachToParent flag is passed here, so attaching is left to
        // ComposeViewBinding.inflate.
        return ComposeViewBinding.inflate(layoutInflater, root)
    }

    companion object {
        val viewBindingFactory = BrokerApproveViewBindingFactory()
    }
}
