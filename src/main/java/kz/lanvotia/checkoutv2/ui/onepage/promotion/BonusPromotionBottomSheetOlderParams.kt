package kz.lanvotia.checkoutv2.ui.onepage.promotion

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** BonusPromotionBottomSheet under older parameter names ([position]: the bonus amount it shows). */
@Composable
fun BonusPromotionBottomSheet(sheetState: PdsModalBottomSheetState, position: Int, onApprove: () -> Unit) =
    BonusPromotionBottomSheet(state = sheetState, bonusAmount = position, onApprove = onApprove)
