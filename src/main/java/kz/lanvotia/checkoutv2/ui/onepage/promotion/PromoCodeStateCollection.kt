/*
 * Collects a flow of Unit results into a PromoCodeStateCollector, which maps each emission onto
 * the button state and the input field. It suspends until the flow completes, so it must be called
 * from a coroutine.
 */
package kz.lanvotia.checkoutv2.ui.onepage.promotion

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import result.Result2 as Result

internal suspend fun Flow<Result<Unit>>.collectPromoCodeState(
    buttonState: MutableState<ButtonState>,
    state: PDSInputState
) {
    this.collect(
        PromoCodeStateCollector(
            buttonState = buttonState,
            state = state
        )
    )
}
