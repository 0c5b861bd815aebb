package kz.lanvotia.mobile.screens.profile.orderHistory

import android.view.View

import kz.lanvotia.mobile.databinding.OrdersDetailsFragmentBinding

import kotlinx.coroutines.flow.FlowCollector

/**
 * Any emission ends loading: scrolling is enabled again and the progress view is removed.
 */
internal class ProgressVisibilityCollector(private val fragment: OrdersDetailsFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val binding = fragment.binding as OrdersDetailsFragmentBinding

        binding.nestedScrollMain.isEnabled = true
        binding.progressView.visibility = View.GONE
    }
}
