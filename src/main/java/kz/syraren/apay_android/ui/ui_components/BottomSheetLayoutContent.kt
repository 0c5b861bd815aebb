/*
 * Adapts a content composable to a ColumnScope receiver by handing it a callback that opens the
 * sheet through the given coroutine scope.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetLayoutContent(
    private val content: @Composable ((() -> Unit) -> Unit),
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // A new launcher is built on each recomposition, and it holds only scope and state.
        content(ShowBottomSheetLauncher(scope, state))
    }
}
