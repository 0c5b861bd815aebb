/*
 * Holds a ViewGroup, a ComposeView and a content composable, so invoking the object renders
 * BottomSheetWrapper with them.
 */
package kz.syraren.apay_android.ui.ui_components

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

internal class BottomSheetWrapperUpdate(
    private val group: ViewGroup,
    private val view: ComposeView,
    private val content: @Composable ((() -> Unit) -> Unit),
) {
    @Composable
    operator fun invoke() = BottomSheetWrapper(group, view, content)
}
