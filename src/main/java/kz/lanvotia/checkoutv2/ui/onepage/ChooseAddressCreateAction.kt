/*
 * Wraps the fragment's createAddressAction as a standalone () -> Unit callback object.
 */
package kz.lanvotia.checkoutv2.ui.onepage

internal class ChooseAddressCreateAction(
    private val fragment: OnePageCheckoutFragment
) : () -> Unit {
    override fun invoke() {
        fragment.createAddressAction.invoke()
    }
}
