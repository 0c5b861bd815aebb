/*
 * Shows the event's error text through ErrorHandler on the fragment; null content shows nothing.
 */
package kz.lanvotia.mobile.screens.mainnew

import app.core.ErrorHandler
import event.Event2

class CartErrorObserver(private val fragment: MainNewFragment) : (Any?) -> Unit {
    override fun invoke(ev: Any?) {
        val error = (ev as Event2<*>).content as String? ?: return
        ErrorHandler.showError(fragment, error)
    }
}
