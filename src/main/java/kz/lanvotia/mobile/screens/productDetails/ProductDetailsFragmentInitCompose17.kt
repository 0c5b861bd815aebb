/*
 * Callback that copies the given text to the system clipboard through the fragment's
 * copyTextUseCase.
 */
package kz.lanvotia.mobile.screens.productDetails

import android.content.ClipboardManager

private class ProductDetailsFragmentInitCompose17(private val productDetailsFragment: ProductDetailsFragment) :
    Function1<String, Unit> {
    override operator fun invoke(p1: String) {
        // "clipboard" is the system-service name for ClipboardManager, so the cast below holds.
        val systemService = productDetailsFragment.requireContext().getSystemService("clipboard")
        productDetailsFragment.copyTextUseCase.copy(text = p1, clipboardManager = systemService as ClipboardManager)
    }
}
