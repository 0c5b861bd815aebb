package kz.syraren.apay_android.ui.pages.home

import x1.q0_2

/**
 * Clears the loading flag so the progress overlay is hidden on the next recomposition.
 */
class ResetLoadingAction(
    private val loadingState: q0_2<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        loadingState.value = false
    }
}
