/*
 * Hosts a Material modal bottom sheet on top of an Activity's existing views. addContentToView
 * appends a new ComposeView to the activity's content container and renders
 * BottomSheetWrapperUpdate inside it. BottomSheetWrapper keeps the sheet state, which starts
 * Hidden, plus a coroutine scope used to hide the sheet. The sheet content receives a () -> Unit
 * callback, back presses launch a hide, and each settled sheet value reruns hideBottomSheetEffect.
 */
package kz.syraren.apay_android.ui.ui_components

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.launch

@Composable
fun BottomSheetWrapper(
    view: ViewGroup,
    composeView: ComposeView,
    sheet: @Composable ((() -> Unit) -> Unit)
) {
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    // This flag survives recompositions, starts as false, and is shared with
    // hideBottomSheetEffect.
    val isSheetOpened = remember { mutableStateOf(false) }

    // The main content is empty and the sheet color is transparent, so anything visible comes from
    // the sheet content itself.
    ModalBottomSheetLayout(
        sheetContent = { with(BottomSheetLayoutContent(sheet, coroutineScope, sheetState)) { invoke() } },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent
    ) {}


    BackHandler(onBack = { coroutineScope.launch { sheetState.hide() } })
    // Keying on currentValue restarts the effect and cancels the previous run whenever the sheet
    // settles, for example Hidden to Expanded.
    LaunchedEffect(sheetState.currentValue) {
        hideBottomSheetEffect(sheetState, view, composeView, isSheetOpened)
    }
}


fun Activity.addContentToView(content: @Composable ((() -> Unit) -> Unit)) {
    // The cast throws ClassCastException if the content root is not a ViewGroup.
    val view = this.findViewById<View>(android.R.id.content) as ViewGroup
    view.run {
        val composeView = ComposeView(
            context = context
        )
        composeView.setContent {
            BottomSheetWrapperUpdate(this, composeView, content)()
        }
        // Each call appends another ComposeView, stacked over the earlier ones.
        addView(composeView)
    }
}
