/*
 * Applies the provider code picked in the prepayment dialog as the payment type.
 */
package kz.lanvotia.checkoutv2.ui.onepage

class HandlePrePaymentProviderSelected(
    private val fragment: OnePageCheckoutFragment
) : (String) -> Unit {
    override fun invoke(code: String) {
        this.fragment.applyPaymentType(code)
    }
}
