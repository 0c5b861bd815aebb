/*
 * Wraps hiding a bottom sheet in a suspend function, which must be called from a coroutine because
 * hide suspends.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class LoginSheetHideCoroutine(private val sheetState: PdsModalBottomSheetState) {
    suspend fun invokeSuspend() {
        sheetState.hide()
    }
}
