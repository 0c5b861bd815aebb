package kz.lanvotia.mobile.screens.profile.orderHistory

import android.view.View

import app.binding.CartDetailsBinding

import kotlinx.coroutines.flow.FlowCollector

/**
 * Any emission ends loading: scrolling is enabled again and the progress view is removed.
 */
internal class ProgressVisibilityCollector(private val fragment: OrdersDetailsFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val binding = fragment.binding as CartDetailsBinding

        binding.nestedScrollMain.isEnabled = true
        binding.progressView.visibility = View.GONE
    }
}
