/*
 * Wraps the bonus promotion bottom sheet as a composable function object, so it can be passed
 * wherever a @Composable () -> Unit is expected. Invoking it passes the stored sheet state, bonus
 * amount, scope and approval callback unchanged to BonusPromotionBottomSheet.
 */
package kz.lanvotia.checkoutv2.ui.onepage.promotion

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class BonusPromotionBottomSheetWrapper(
    private val sheetState: PdsModalBottomSheetState,
    private val bonusAmount: Int,
    private val scope: CoroutineScope,
    private val onApprove: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BonusPromotionBottomSheet(
            state = sheetState,
            bonusAmount = bonusAmount,
            scope = scope,
            onApprove = onApprove,
        )
    }
}
