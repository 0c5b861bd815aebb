/*
 * Turns a coroutine scope and a sheet state into a plain no-argument callback that opens the sheet
 * without suspending the caller.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ShowBottomSheetLauncher(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        // launch returns at once, and the show animation then runs in scope.
        scope.launch { showBottomSheet(state = state) }
    }
}
