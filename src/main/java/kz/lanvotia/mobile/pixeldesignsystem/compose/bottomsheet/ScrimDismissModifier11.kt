/*
 * Calls the dismiss callback on every tap inside a pointer input scope, wherever the tap lands.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ScrimDismissModifier11(
    private val onDismiss: () -> Unit,
) {
    suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        // detectTapGestures keeps listening until its coroutine is cancelled.
        pointerInputScope.detectTapGestures(onTap = ScrimDismissModifier111(onDismiss)::invoke)
    }
}
