/*
 * Lets page JavaScript trigger an optional native callback. With no callback, calls do nothing.
 */
package app.webview

import android.webkit.JavascriptInterface

class ContactsListBridge(private val onContactsListRequested: (() -> Unit)?) {
    @JavascriptInterface
    fun toContactsList() {
        onContactsListRequested?.invoke()
    }
}
