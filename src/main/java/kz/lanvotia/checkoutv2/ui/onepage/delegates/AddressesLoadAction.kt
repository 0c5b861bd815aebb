/*
 * Invoking this object runs the delegate's loadMyAddressesAsync with false as its only argument.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.ViewModel

internal class AddressesLoadAction(
    private val delegate: OnePageDeliveryDelegateImpl,
    private val model: ViewModel
) {
    suspend operator fun invoke() {
        delegate.loadMyAddressesAsync(false)
    }
}
