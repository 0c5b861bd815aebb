/*
 * Exposes two methods to web page JavaScript: one copies text to the system clipboard, and the
 * other hands a string to an optional callback.
 */
package app.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.webkit.JavascriptInterface

class ClipboardBridge(
    private val clipboardManager: ClipboardManager,
    private val onTradeInData: ((String) -> Unit)?
) {
    @JavascriptInterface
    fun copyToClipboard(text: String) {
        // The text also serves as the clip's label.
        val clip = ClipData.newPlainText(text, text)
        clipboardManager.setPrimaryClip(clip)
    }

    @JavascriptInterface
    fun tradeInCart(data: String) {
        onTradeInData?.invoke(data)
    }
}
