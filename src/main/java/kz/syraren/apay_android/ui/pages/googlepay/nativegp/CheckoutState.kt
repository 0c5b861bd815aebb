/*
 * Checkout states; in GPayView only Ready enables the native button.
 */
package kz.syraren.apay_android.ui.pages.googlepay.nativegp

sealed class CheckoutState {
    object Ready : CheckoutState()
    class NotReady : CheckoutState()
    object Loading : CheckoutState()
    class Error : CheckoutState()
}
