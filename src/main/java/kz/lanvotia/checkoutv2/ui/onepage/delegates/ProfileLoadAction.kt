/*
 * Invoking this object forwards to the delegate's loadProfile, adding no logic.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

internal class ProfileLoadAction(
    private val delegate: OnePageDeliveryDelegateImpl
) {
    suspend operator fun invoke() {
        delegate.loadProfile()
    }
}
