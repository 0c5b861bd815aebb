package kz.syraren.apay_android.ui.pages.googlepay.webview

import androidx.compose.runtime.MutableState

/**
 * Clears the shared isLoading flag, so GooglePayPageContent hides its progress bar.
 */
private class GooglePayPageSetLoadingFalse(private val isLoading: MutableState<Boolean>): () -> Unit{
    override fun invoke() = run {
        isLoading.value = false
    }
}
