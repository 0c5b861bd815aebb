/*
 * Invoking this object runs the delegate's loadReceiversAsync, handing it the view model supplied
 * at construction.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.ViewModel

internal class ReceiversLoadAction(
    private val delegate: OnePageDeliveryDelegateImpl,
    private val model: ViewModel
) {
    suspend operator fun invoke() {
        delegate.loadReceiversAsync(model)
    }
}
