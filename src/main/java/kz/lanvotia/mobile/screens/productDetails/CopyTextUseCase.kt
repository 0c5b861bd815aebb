package kz.lanvotia.mobile.screens.productDetails

import android.content.ClipData
import android.content.ClipboardManager
import app.snackbar.SnackBarController
import network.StringResources

/**
 * Copies a text (a digital key, an address) to the clipboard, under [label]. AppFragmentInjector makes it with
 * the snackbar controller and the strings, which it does not use.
 */
class CopyTextUseCase(clipboardManager: SnackBarController? = null, preferences: StringResources? = null) {
    fun execute(text: String, clipboardManager: ClipboardManager, label: String?) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    fun copy(text: String, clipboardManager: ClipboardManager) = execute(text, clipboardManager, null)
}
