/*
 * Click handler for the confirm-address button that asks the checkout view model to create the new
 * address.
 */
package kz.lanvotia.checkoutv2.ui.onepage

internal class SubmitAddressAction(
    private val fragment: OnePageCheckoutFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment.onePageViewModel) {
            createNewAddress()
        }
    }
}
