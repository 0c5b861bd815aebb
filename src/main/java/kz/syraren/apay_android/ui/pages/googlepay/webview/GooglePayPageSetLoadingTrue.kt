package kz.syraren.apay_android.ui.pages.googlepay.webview

import androidx.compose.runtime.MutableState

/**
 * Sets the shared isLoading flag, so GooglePayPageContent shows its progress bar.
 */
private class GooglePayPageSetLoadingTrue(private val isLoading: MutableState<Boolean>): () -> Unit{
    override fun invoke() = run {
        isLoading.value = true
    }
}
