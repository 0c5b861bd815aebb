package kz.lanvotia.checkoutv2.ui.onepage.delegates

import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel

internal class ReceiverSelectAction(
    private val delegate: OnePageDeliveryDelegateImpl,
    private val receiver: ReceiverAdapterModel
) : () -> Unit {
    override fun invoke() = with(delegate) {
        receiverLiveData.value = this@ReceiverSelectAction.receiver
        // A blank email on the chosen receiver keeps the previously entered delivery email.
        deliveryEmail = this@ReceiverSelectAction.receiver.email.ifBlank { deliveryEmail }
        // copy() does not carry the click handler over, so it is taken from the original item
        receivers = receivers.map { item ->
            item.copy(isSelected = item.id == receiverLiveData2.value?.id).also { it.onClick = item.onClick }
        }
    }
}
