/*
 * Loads the delegate's receivers, then posts the one whose id matches receiverId, or null when
 * none matches.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.ViewModel

internal class ReceiverByIdLoader(
    private val delegate: OnePageDeliveryDelegateImpl,
    private val viewModel: ViewModel,
    private val receiverId: String
) {
    suspend fun run() = with(delegate) {
        loadReceiversAsync(viewModel)
        receiverLiveData.postValue(receivers.find { it.id == receiverId })
    }
}
