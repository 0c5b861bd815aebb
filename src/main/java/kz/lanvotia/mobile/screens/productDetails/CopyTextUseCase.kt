package kz.lanvotia.mobile.screens.productDetails

import android.content.ClipData
import android.content.ClipboardManager

/** Copies a text (a digital key, an address) to the clipboard, under [label]. */
class CopyTextUseCase {
    fun execute(text: String, clipboardManager: ClipboardManager, label: String?) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    fun copy(text: String, clipboardManager: ClipboardManager) = execute(text, clipboardManager, null)
}
