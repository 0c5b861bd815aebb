package kz.syraren.apay_android.ui.ui_components

import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

// Opens the sheet the first time it is hidden; once it is hidden again, the view is removed.
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideBottomSheetEffect(
    state: ModalBottomSheetState,
    group: ViewGroup,
    view: ComposeView,
    shown: MutableState<Boolean>,
) {
    // Only Hidden acts; Expanded and HalfExpanded leave the view and flag untouched.
    when (state.currentValue) {
        ModalBottomSheetValue.Hidden -> {
            // The shown flag tells the initial hidden state apart from a later dismissal.
            if (shown.value) {
                group.removeView(view)
            } else {
                // Set before show() so a re-run during the animation does not remove the view.
                shown.value = true
                state.show()
            }
        }
        ModalBottomSheetValue.Expanded -> Unit
        ModalBottomSheetValue.HalfExpanded -> Unit
    }
}
