/*
 * Reloads saved addresses by delegating to loadMyAddressesAsync with the given dismissDialog flag.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.ViewModel

internal suspend fun OnePageDeliveryDelegateImpl.loadMyAddresses(viewModel: ViewModel, dismissDialog: Boolean) {
    loadMyAddressesAsync(dismissDialog)
}
