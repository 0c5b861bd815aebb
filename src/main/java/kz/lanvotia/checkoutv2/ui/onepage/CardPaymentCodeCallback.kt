/*
 * Passes each received payment code straight to the fragment's resetPaymentType.
 */
package kz.lanvotia.checkoutv2.ui.onepage

class CardPaymentCodeCallback(private val fragment: OnePageCheckoutFragment) : (String) -> Unit {
    override fun invoke(code : String){
        fragment.resetPaymentType(code)
    }
}
