/*
 * Invoking this object runs the delegate's loadInstallationDates from a coroutine, adding no
 * logic.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

internal class InstallationDatesLoadAction(
    private val delegate: OnePageDeliveryDelegateImpl
) {
    suspend operator fun invoke() {
        delegate.loadInstallationDates()
    }
}
