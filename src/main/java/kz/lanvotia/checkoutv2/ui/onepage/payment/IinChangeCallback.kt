/*
 * Passes each IIN text change straight to the wrapped callback, without filtering or changing it.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

class IinChangeCallback(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        callback(it)
    }
}
