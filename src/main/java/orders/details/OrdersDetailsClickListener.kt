package orders.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.lanvotia.checkout.domain.models.PaymentMethodCodes
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.ReorderFragment

/**
 * A class that allows listening for clicks on a [View] of the orders details screen.
 *
 * @property fragment The containing Fragment of the [View] to be clicked.
 * @property clickAction 0 reorders the order (or opens gift cards when it holds only certificates);
 * any other value selects card payment.
 */
class OrdersDetailsClickListener(
    val fragment: OrdersDetailsFragment,
    val clickAction: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> with(fragment) {
                // Does nothing when the fragment has no order loaded yet.
                order?.let { order ->
                    val isOrderContainsOnlyCertificates =
                        (order.products ?: emptyList()).all { it.type == "certificate" }
                    if (isOrderContainsOnlyCertificates) {
                        findNavController().navigate(
                            R.id.action_global_webViewFragment,
                            Bundle().apply {
                                putString(
                                    "targetUrl",
                                    "https://www.shop.example/gift-cards"
                                )
                                // An empty title is passed, not omitted.
                                putString("title", "")
                            }
                        )
                    } else {
                        viewModel.run {
                            // The cart update runs only when reordering is allowed, but the
                            // reorder sheet opens either way.
                            if (isReorderAvailable(order)) {
                                cartUpdater.update()
                            }
                            ReorderFragment().apply {
                                // The sheet reads the order id from its arguments under
                                // "order_id".
                                arguments = bundleOf("order_id" to order.id)
                            }.show(childFragmentManager, ReorderFragment.TAG)
                        }
                    }
                }
            }
            else -> {
                // Every non-zero action selects card payment.
                val codes = PaymentMethodCodes.CARD_PAYMENT
                // The fragment is told first, then the view model stores the same code.
                fragment.onPaymentMethodSelected(codes.code)
                fragment.viewModel.setPaymentMethod(codes.code)
            }
        }
    }
}
