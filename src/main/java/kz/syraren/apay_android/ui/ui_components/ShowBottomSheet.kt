/*
 * Suspends while the sheet state animates to shown, so it must run inside a coroutine.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun showBottomSheet(state: ModalBottomSheetState) {
    state.show()
}
