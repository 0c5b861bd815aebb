/*
 * Invoking it re-requests order status for the fragment's pending phone, passing true.
 */
package kz.lanvotia.checkoutv2.ui.onepage

class ActiveApplicationsCallback(private val fragment: OnePageCheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.paymentViewModel.getOrderStatus(fragment.pendingPhone, true)
    }
}
