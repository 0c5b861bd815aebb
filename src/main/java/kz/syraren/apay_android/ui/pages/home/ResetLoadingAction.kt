/*
 * Sets the injected loading flag back to false when invoked as a no-argument callback.
 */
package kz.syraren.apay_android.ui.pages.home

import androidx.compose.runtime.MutableState

class ResetLoadingAction(
    private val loadingState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        loadingState.value = false
    }
}
