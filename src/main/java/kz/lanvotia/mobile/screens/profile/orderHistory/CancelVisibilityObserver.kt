/*
 * Shows the order's cancel section when given true and removes it from the layout when given
 * false, so it takes no space.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.view.View

import kz.lanvotia.mobile.databinding.OrdersDetailsFragmentBinding

internal class CancelVisibilityObserver(
    private val fragment: OrdersDetailsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        val binding = fragment.binding as OrdersDetailsFragmentBinding
        binding.cancelOrderLayout.run { visibility = if (value) View.VISIBLE else View.GONE }
    }
}
