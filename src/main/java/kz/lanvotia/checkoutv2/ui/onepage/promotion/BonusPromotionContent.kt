/*
 * Wraps a bonus promotion in a composable object that shows the promotion bottom sheet. From the
 * action passed to that sheet, it opens an OTP verification sheet on a second sheet state, using
 * the phone from text. When verification succeeds, it reports the promotion id, then hides both
 * sheets from a coroutine.
 */
package kz.lanvotia.checkoutv2.ui.onepage.promotion

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import bonus.BonusPromotion
import formatting.PhoneFormatter
import fragments.findChildFragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.unauthorized.compose.BonusOtpBottomSheetScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet

internal class BonusPromotionContent(
    private val sheetState: PdsModalBottomSheetState,
    private val promotion: BonusPromotion,
    private val fragmentRef: FragmentActivity,
    private val dismissSheetState: PdsModalBottomSheetState,
    private val text: String?,
    private val onSelected: (Int) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BonusPromotionBottomSheet(
            sheetState = sheetState,
            position = promotion.position,
        ) {
            // If findChildFragment returns null, the OTP sheet is never shown and the action has
            // no effect.
            fragmentRef.findChildFragment()?.run {
                showBottomSheet(dismissSheetState) {
                    // Remembered inside the OTP sheet content, so the hide calls below run in a
                    // scope tied to that sheet's composition.
                    val coroutineScope = rememberCoroutineScope()
                    BonusOtpBottomSheetScreen(
                        phone = PhoneFormatter.format(text.orEmpty()),
                        onVerificationSuccess = {
                            // Report the chosen promotion, then close the OTP sheet and the promotion sheet
                            coroutineScope.launch {
                                // The selection is reported before either hide call, so it is
                                // delivered even if hiding is interrupted.
                                onSelected(promotion.id)
                                dismissSheetState.hide()
                                sheetState.hide()
                            }
                        },
                        bottomSheetState = dismissSheetState,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
