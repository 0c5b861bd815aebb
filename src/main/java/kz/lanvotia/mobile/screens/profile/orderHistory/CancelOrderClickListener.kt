/*
 * Click handler that opens a CancelOrderFragment dialog for the given order, passing the order
 * under the "order" key and showing the dialog in the details fragment's child fragment manager.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.view.View
import androidx.core.os.bundleOf
import kz.lanvotia.domain.models.order.OrderEntity

internal class CancelOrderClickListener(
    private val entity: OrderEntity,
    private val fragment: OrdersDetailsFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        CancelOrderFragment().apply {
            arguments = bundleOf("order" to entity)
        }.show(fragment.childFragmentManager, CancelOrderFragment.TAG)
    }
}
